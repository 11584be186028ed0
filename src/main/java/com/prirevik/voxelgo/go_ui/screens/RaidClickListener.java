/*
 * Handles taps on the Raid button. It checks in order the star count, raid tickets, then for elite
 * stages with no attempts the same VIP and reset chain as the diamond button. Only when every
 * check passes does it open StartRaidWindow over a CampaignRewardSourceImpl built from the screen.
 * Stars and tickets are fixed when the screen builds the button; elite attempts and reset
 * availability are read from the screen on each tap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class RaidClickListener extends ClickTapListener {
    /**
     * Copied when the screen builds its content, so a later change is not seen until the screen
     * rebuilds.
     */
    private int stars;
    private int raidTickets;
    /**
     * Package-private so that RefreshOne, which receives this listener rather than the screen, can
     * reach it.
     */
    final CampaignLevelInfoScreen screen;

    RaidClickListener(CampaignLevelInfoScreen screen, int stars, int raidTickets) {
        this.screen = screen;
        this.stars = stars;
        this.raidTickets = raidTickets;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Fewer than 3 stars is reported before any ticket or attempt check.
        if (stars < 3) {
            screen.showErrorMessageOnce(AboutLabels.RAID_REQUIRES_THREE_STARS);
        } else if (raidTickets == 0) {
            screen.showErrorMessageOnce(AboutLabels.NO_RAID_TICKETS);
        } else if (screen.campaignType == BattleMode.CAMPAIGN_ELITE && screen.getEliteAttemptsLeft() == 0) {
            if (VIPStats.getFirstLevelWithPerk(BonusType.ELITE_RESET) > GameHolder.game.getPlayer().getPriority()) {
                // Unlike the diamond button, this upsell window is shown without a callback.
                new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(BonusType.ELITE_RESET), AboutLabels.ELITE_RESET_VIP_REQUIRED).show();
            } else if (!screen.hasEnoughStars()) {
                int nextVipResetLevel = screen.getNextVipResetLevel();
                if (nextVipResetLevel > 0) {
                    new VipUpsellWindow(nextVipResetLevel, AboutLabels.ELITE_RESET_MORE_VIP).show().withCallback(new RefreshOne(this));
                } else {
                    screen.showErrorMessageOnce(AboutLabels.NO_RESETS_LEFT);
                }
            } else {
                screen.requestSweep();
            }
        } else {
            // For non-elite stages, or elite stages with attempts left, the raid window opens
            // directly.
            CampaignRewardSourceImpl rewardSourceImple = new CampaignRewardSourceImpl(screen);
            new StartRaidWindow(rewardSourceImple).show();
        }
    }
}
