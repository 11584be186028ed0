package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.LabeledButton;

/**
 * Debug screen button: hides or shows the debug UI and relabels itself.
 */
final class DebugUiToggleListener extends ChangeListener {
    private LabeledButton button;

    DebugUiToggleListener(DebugScreen2 screen, LabeledButton button) {
        this.button = button;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        a_2.a.setDebugUiHidden(!a_2.a.isDebugUiHidden());
        this.button.setText(a_2.a.isDebugUiHidden() ? "Debug UI: Hidden" : "Debug UI: Visible");
    }
}
