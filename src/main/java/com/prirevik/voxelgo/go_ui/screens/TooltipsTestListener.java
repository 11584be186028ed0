package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.dialogs.TestTooltipsScreen;

/**
 * Debug screen button: opens the tooltip test screen.
 */
final class TooltipsTestListener extends ChangeListener {
    TooltipsTestListener(DebugScreen2 screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        a_2.a.getScreenManager().showScreen(new TestTooltipsScreen());
    }
}
