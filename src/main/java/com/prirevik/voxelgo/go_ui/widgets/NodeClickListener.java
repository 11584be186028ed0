/*
 * Handles taps on an animated CampaignLevelNode. It checks access through GameContext and then
 * opens CampaignLevelInfoScreen, does nothing, or shows an error message, playing the node sound
 * unless suppressed. DelayedNodeAction repeats this logic for automatic dungeon steps.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;
import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class NodeClickListener extends ClickTapListener {

    /**
     * Used only to read rewardItem for the info screen.
     */
    private CampaignLevelNode node;
    private BattleMode campaignType;
    private int nodeIndex;
    private int level;

    NodeClickListener(CampaignLevelNode node, BattleMode campaignType, int nodeIndex, int level) {
        this.node = node;
        this.campaignType = campaignType;
        this.nodeIndex = nodeIndex;
        this.level = level;
    }

    @Override
    public void onTap(InputEvent event) {
        boolean makeSound = true;
        // Access is re-checked at tap time rather than at construction, so it reflects the
        // player's state when the node is tapped.
        if (GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level)) {
            if (GameContext.isSpecialLevel(level)) {
                GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
            } else {
                // An accessible minor node that already has stars opens nothing and plays no sound
                // unless the player has CAMPAIGN_UNLOCKED.
                if (GameContext.getStarCount(GameHolder.game.getPlayer(), campaignType, nodeIndex, level) != 0
                    && !GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
                    makeSound = false;
                } else {

                    GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
                }
            }
        } else {
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                // A locked elite node is judged by the basic-campaign level at the same index and
                // level. A cost above 0 shows aboutItem131; otherwise aboutItem128 is formatted
                // with that basic level's localized name.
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
        // The sound also plays when an error message was shown.
        if (makeSound) {
            GameHolder.game.getSoundManager().play(SoundId.ui_campaign_node_button);
        }


    }
};
