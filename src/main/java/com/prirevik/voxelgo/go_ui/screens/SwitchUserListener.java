package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.SwitchUserDialog;

/**
 * Debug screen button: opens the switch user dialog, which restarts the session as the user id
 * it is given.
 */
final class SwitchUserListener extends ChangeListener {
    SwitchUserListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new SwitchUserDialog().show();
    }
}
