/*
 * Handles taps on the diamond-priced elite reset button. It checks in order whether the VIP level
 * is below the first one with the reset perk, whether resets remain at the current level, and
 * otherwise asks the screen to request the reset. Upsell windows get RefreshTwo or RefreshThree,
 * bound to the screen, as callbacks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;

final class DiamondButtonListener extends ClickTapListener {
    private CampaignLevelInfoScreen screen;

    DiamondButtonListener(CampaignLevelInfoScreen screen) { this.screen = screen; }

    @Override
    public final void onTap(InputEvent event) {
        // Strict comparison: a player whose priority equals the first level with the perk goes on
        // to the reset check.
        if (VIPStats.getFirstLevelWithPerk(BonusType.ELITE_RESET) > GameHolder.game.getPlayer().getPriority()) {
            new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(BonusType.ELITE_RESET),
                    AboutLabels.ELITE_RESET_VIP_REQUIRED).show().withCallback(new RefreshTwo(screen));
        } else if (!screen.hasEnoughStars()) {
            int nextVipResetLevel = screen.getNextVipResetLevel();
            // getNextVipResetLevel returns -1 when no higher level raises the perk, so the
            // no-resets message is shown instead.
            if (nextVipResetLevel > 0) {
                new VipUpsellWindow(nextVipResetLevel, AboutLabels.ELITE_RESET_MORE_VIP).show().withCallback(new RefreshThree(
                        screen));
            } else {
                screen.showErrorMessageOnce(AboutLabels.NO_RESETS_LEFT);
            }
        } else {
            screen.requestSweep();
        }
    }
}
