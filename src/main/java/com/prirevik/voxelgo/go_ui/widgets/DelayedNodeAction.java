package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;
import android.support.a.a_2;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Opens a node automatically after a delay, with the same outcome as tapping it.
 */
final class DelayedNodeAction implements Runnable {

    private BattleMode campaignType;
    private int nodeIndex;
    private int level;
    private CampaignNodeWidget2 node;

    DelayedNodeAction(CampaignNodeWidget2 node, BattleMode campaignType, int nodeIndex, int level) {
        this.node = node;
        this.campaignType = campaignType;
        this.nodeIndex = nodeIndex;
        this.level = level;
    }

    @Override
    public void run() {
        // Does nothing if the node was taken off the stage during the delay, e.g. when the screen
        // changed.
        if (node.getParent() == null)
            return;

        boolean makeSound = true;
        if (GameContext.isLevelAccessible(a_2.a.getPlayer(), campaignType, nodeIndex, level)) {
            if (GameContext.isSpecialLevel(level)) {
                a_2.a.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
            } else {
                // Already-starred non-special levels stay closed and silent without
                // CAMPAIGN_UNLOCKED.
                if (GameContext.getStarCount(a_2.a.getPlayer(), campaignType, nodeIndex, level) != 0
                        && !a_2.a.getPlayer().isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
                    makeSound = false;
                } else {

                    a_2.a.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
                }
            }
        } else {
            // A locked elite level names its basic counterpart unless that level has been
            // completed.
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                if (a_2.a.getPlayer().getUpgradeLevel(BattleMode.CAMPAIGN_BASIC, nodeIndex, level).getCost() > 0) {
                    a_2.a.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem131);
                } else {
                    String levelName = LocalizedStrings.getCampaignName(BattleMode.CAMPAIGN_BASIC, nodeIndex, level);
                    a_2.a.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem128.format(levelName));
                }
            } else {
                a_2.a.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem131);
            }
        }
        // The sound plays on every path except the silenced one, including the error messages.
        if (makeSound) {
            a_2.a.getSoundManager().play(SoundId.ui_campaign_node_button);
        }


    }

}
