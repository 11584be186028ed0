package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import android.support.a.a_2;

/**
 * Debug screen button: gives every token (debug command grantAllTokens).
 */
final class GrantTokensListener extends ChangeListener {
    GrantTokensListener(DebugScreen2 screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        a_2.debugCommand("grantAllTokens");
    }
}
