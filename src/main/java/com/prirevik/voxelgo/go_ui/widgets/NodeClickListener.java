package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;
import android.support.a.a_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Tap handler for a campaign node. It follows the same rules as DelayedNodeAction.run, so changes
 * should be made in both.
 */
final class NodeClickListener extends ClickTapListener {

    private CampaignNodeWidget2 node;
    private BattleMode campaignType;
    private int nodeIndex;
    private int level;

    NodeClickListener(CampaignNodeWidget2 node, BattleMode campaignType, int nodeIndex, int level) {
        this.node = node;
        this.campaignType = campaignType;
        this.nodeIndex = nodeIndex;
        this.level = level;
    }

    @Override
    public void onTap(InputEvent event) {
        boolean makeSound = true;
        if (GameContext.isLevelAccessible(a_2.a.getPlayer(), campaignType, nodeIndex, level)) {
            if (GameContext.isSpecialLevel(level)) {
                a_2.a.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
            } else {
                // A non-special level that already has stars stays closed until the player has
                // CAMPAIGN_UNLOCKED. That is the only case with no sound.
                if (GameContext.getStarCount(a_2.a.getPlayer(), campaignType, nodeIndex, level) != 0
                    && !a_2.a.getPlayer().isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
                    makeSound = false;
                } else {

                    a_2.a.getScreenManager().showScreen(new CampaignLevelInfoScreen(campaignType, nodeIndex, level, node.rewardItem));
                }
            }
        } else {
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                // A locked elite level gets one message if its basic counterpart has been
                // completed, and a message naming the basic level if not.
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
        // The sound also plays when an error message is shown.
        if (makeSound) {
            a_2.a.getSoundManager().play(SoundId.ui_campaign_node_button);
        }


    }
};
