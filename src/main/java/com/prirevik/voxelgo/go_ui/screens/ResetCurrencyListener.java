/*
 * A change listener for a debug menu button that sends a debug server action with a fixed value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ServerActionType;

/**
 * Debug screen button: clears the sign-ins (DEBUG_SET_SIGNINS to 0).
 */
final class ResetCurrencyListener extends ChangeListener {
    ResetCurrencyListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The request goes through the static debug helper on SetTeamLevelOneListener instead of
        // being built here.
        SetTeamLevelOneListener.debug(ServerActionType.DEBUG_SET_SIGNINS, 0);
    }
}
