/*
 * Handles the OK tap on the season reward dialog: it sends the claim request for the given season
 * result and then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

final class WarRewardClickListener extends ClickTapListener {
    private WarRewardDialog dialog;
    private WarSeasonResult info;

    WarRewardClickListener(WarRewardDialog dialog, WarSeasonResult info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public final void onTap(InputEvent event) {
        ServerRequests.claimWarSeasonReward(this.info);
        this.dialog.close();
    }
}
