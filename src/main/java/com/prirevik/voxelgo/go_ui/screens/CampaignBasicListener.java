/*
 * Tap handler for the Normal button. A tap sets the owning debug screen's campaignType to
 * CAMPAIGN_BASIC, and the Go listener reads that field when it sends the completion command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CampaignBasicListener extends ClickTapListener {
    private CompleteCampaignDebugScreen screen;

    CampaignBasicListener(final CompleteCampaignDebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        this.screen.campaignType = BattleMode.CAMPAIGN_BASIC;
    }
}
