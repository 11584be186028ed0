/*
 * Tap handler for the Elite button. A tap sets the owning debug screen's campaignType to
 * CAMPAIGN_ELITE, and the Go listener later sends that value in its TYPE parameter.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CampaignEliteListener extends ClickTapListener {
    private CompleteCampaignDebugScreen screen;

    CampaignEliteListener(final CompleteCampaignDebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(final InputEvent event) {
        this.screen.campaignType = BattleMode.CAMPAIGN_ELITE;
    }
}
