/*
 * Runs a campaign node's tap action without a tap; CampaignLevelNode schedules it when the active
 * dungeon step points at that node. Its branches repeat NodeClickListener.onTap line for line,
 * with one extra check first.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DelayedNodeAction implements Runnable {

    private BattleMode campaignType;
    private int nodeIndex;
    private int level;
    private CampaignLevelNode node;

    DelayedNodeAction(CampaignLevelNode node, BattleMode campaignType, int nodeIndex, int level) {
        this.node = node;
        this.campaignType = campaignType;
        this.nodeIndex = nodeIndex;
        this.level = level;
    }

    @Override
    public void run() {
        // Because the action is delayed, the node may have been removed from the stage in the
        // meantime, leaving no parent. In that case nothing happens, not even the sound.
        if (node.getParent() == null)
            return;

        boolean makeSound = true;
        if (GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level)) {
            if (GameContext.isSpecialLevel(level)) {
                GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
            } else {
                // For an accessible minor node that already has stars and lacks CAMPAIGN_UNLOCKED,
                // nothing opens and the sound is suppressed. In every other accessible case the
                // info screen opens.
                if (GameContext.getStarCount(GameHolder.game.getPlayer(), campaignType, nodeIndex, level) != 0
                        && !GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
                    makeSound = false;
                } else {

                    GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
                }
            }
        } else {
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                // For a locked elite node the message depends on the basic-campaign level at the
                // same index and level. A cost above 0 shows aboutItem131; otherwise aboutItem128
                // is formatted with that basic level's localized name.
                if (GameHolder.game.getPlayer().getUpgradeLevel(BattleMode.CAMPAIGN_BASIC, nodeIndex, level).getCost() > 0) {
                    GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem131);
                } else {
                    String levelName = LocalizedStrings.getCampaignName(BattleMode.CAMPAIGN_BASIC, nodeIndex, level);
                    GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem128.format(levelName));
                }
            } else {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.aboutItem131);
            }
        }
        // The sound plays on every path, error messages included, except the suppressed one.
        if (makeSound) {
            GameHolder.game.getSoundManager().play(SoundId.ui_campaign_node_button);
        }


    }

}
