/*
 * Runs the automatic replay step that CampaignLevelInfoScreen.buildContent schedules half a second
 * after building while auto retry or auto repeat is set, so each level info screen either advances
 * the loop or ends it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.network.messages.ResourceType;

/** Opens the level preview if there is enough stamina, otherwise turns automatic play off. */
final class AutoPlayTask implements Runnable {
    private CampaignLevelInfoScreen screen;

    AutoPlayTask(CampaignLevelInfoScreen screen) { this.screen = screen; }

    @Override
    public final void run() {
        // The comparison is strict, so a cost equal to the stamina held still proceeds: a cost of
        // 6 with 6 stamina opens the preview.
        if (screen.getStaminaCost() > GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA)) {
            screen.appContext.autoRetry = false;
            screen.appContext.autoPlayRepeat = false;
        } else {
            GameHolder.game.getScreenManager().showScreen(new CampaignLevelPreviewScreen(screen.campaignType, screen.chapter, screen.stage, screen.campaignData));
        }
    }
}
