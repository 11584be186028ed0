/*
 * Sends the fixed debug command string "unlockCampaign" through GameHolder on each change event.
 * The screen argument is unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.GameHolder;

final class UnlockCampaignListener extends ChangeListener {
    UnlockCampaignListener(DebugMenuScreen screen) {
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameHolder.debugCommand("unlockCampaign");
    }
}
