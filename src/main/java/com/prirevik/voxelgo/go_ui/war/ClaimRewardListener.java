/*
 * Handles a tap on the war result panel's claim button. It sends the reward claim for the stored
 * result to the server, then closes the panel, which otherwise ignores back presses and outside
 * clicks.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ClaimRewardListener extends ClickTapListener {

    private WarResultPanel panel;

    private com.prirevik.voxelgo.network.messages.WarResult result;

    ClaimRewardListener(WarResultPanel warResultPanel, com.prirevik.voxelgo.network.messages.WarResult war_result2) {
        this.panel = warResultPanel;
        this.result = war_result2;
    }

    @Override
    public final void onTap(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        ServerRequests.claimWarReward(this.result);
        this.panel.close();
    }
}
