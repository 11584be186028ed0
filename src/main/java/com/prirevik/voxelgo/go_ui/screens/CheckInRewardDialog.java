/*
 * Modal dialog shown after a successful check-in claim. It lists the earned and bonus rewards in
 * separate sections, merging drops of the same resource type into one icon. It also keeps both
 * lists combined for onBackPressed. The confirm button goes through onBackPressed, which merges
 * the combined list again, shows a reward popup, closes the dialog and refreshes every screen.
 * With no rewards, a cancel button only closes the dialog. Outside clicks and the close button are
 * turned off, so one of these buttons has to be used.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.Strings;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

import java.util.HashMap;
import java.util.Map;

final class CheckInRewardDialog extends ResourceDialog {
    /**
     * Holds the bonus drops followed by the earned drops in a new array owned by the dialog.
     */
    private Array<RewardDrop> rewards;

    public CheckInRewardDialog(GuildCheckInScreen screen, Array<RewardDrop> bonusRewards, Array<RewardDrop> earnedRewards, int checkIn) {
        super(Strings.assetRef195);
        this.rewards = new Array<RewardDrop>();
        this.rewards.addAll(bonusRewards);
        this.rewards.addAll(earnedRewards);
        
        topContent.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(45));
        topContent.row();
        topContent.add(WidgetFactory.headingLabelSized(Strings.assetRef203, 18));
        topContent.row();
        
        // Set by either non-empty section. It decides whether the confirm or the cancel button
        // ends the dialog.
        boolean hasRewards = false;
        
        // Rewards of the same resource type are shown as one icon with the summed quantity
        Map<Object, RewardDrop> earnedRewardMap = new HashMap<Object, RewardDrop>();
        // Drops are keyed by resourceType, and the merged drop carries only that type and
        // the summed quantity; for example, drops of 50 and 25 add 75. Item drops, whose
        // resourceType is DEFAULT, are kept whole under a key of their own.
        for (RewardDrop next : earnedRewards) {
            if (next.resourceType == ResourceType.DEFAULT) {
                earnedRewardMap.put(new Object(), next);
                continue;
            }
            // HashMap iteration order is unspecified, so the icons may not follow the order in
            // which the drops arrived.
            RewardDrop drop = earnedRewardMap.get(next.resourceType);
            if (drop == null) {
                // The merged drop is a new object, so the caller's drops keep their own
                // quantities.
                drop = new RewardDrop();
                drop.resourceType = next.resourceType;
                earnedRewardMap.put(next.resourceType, drop);
            }
            
            drop.quantity += next.quantity;
        }
        
        // This tests the source list, not the map. Any drop at all also makes the map non-empty.
        if (!earnedRewards.isEmpty()) {
            Table rewardTable = new Table();
            for (RewardDrop drop : earnedRewardMap.values()) {
                RewardIcon reward = new RewardIcon(skin, drop);
                rewardTable.add(reward).size(UiHelper.scaleDp(50)).space(UiHelper.scaleDp(4));
            }

            topContent.add(WidgetFactory.headingLabelSized(Strings.earnedRewardsLabel, 14));
            topContent.row();
            topContent.add(rewardTable);
            topContent.row();
            
            hasRewards = true;
        }
        
        // Same merge as above, applied to the bonus drops. For example, two drops of one resource
        // type, 10 and 30, show as a single icon of 40.
        Map<Object, RewardDrop> bonusRewardMap = new HashMap<Object, RewardDrop>();
        for (RewardDrop next : bonusRewards) {
            if (next.resourceType == ResourceType.DEFAULT) {
                bonusRewardMap.put(new Object(), next);
                continue;
            }
            RewardDrop drop = bonusRewardMap.get(next.resourceType);
            if (drop == null) {
                drop = new RewardDrop();
                drop.resourceType = next.resourceType;
                bonusRewardMap.put(next.resourceType, drop);
            }
            
            drop.quantity += next.quantity;
        }
        
        if (!bonusRewards.isEmpty()) {
            Table rewardTable = new Table();
            for (RewardDrop drop : bonusRewardMap.values()) {
                RewardIcon reward = new RewardIcon(skin, drop);
                rewardTable.add(reward).size(UiHelper.scaleDp(50)).space(UiHelper.scaleDp(4));
            }

            topContent.add(WidgetFactory.headingLabelSized(Strings.bonusRewardsLabel, 14));
            topContent.row();
            topContent.add(rewardTable);
            topContent.row();
            
            hasRewards = true;
        }
        
        // Confirm runs onBackPressed, so the popup and refresh happen. Cancel only closes the
        // dialog.
        if (hasRewards) {
            Button backButton = WidgetFactory.blueButton(skin, Strings.aboutItem195);
            backButton.addListener(new ConfirmClickListener(this, screen));
            topContent.add(backButton).padTop(UiHelper.scaleDp(20));
        } else {
            Button cancelButton = WidgetFactory.blueButton(skin, Strings.aboutItem198);
            cancelButton.addListener(new CancelClickListener(this, screen));
            topContent.add(cancelButton).padTop(UiHelper.scaleDp(20));
        }
    }

    @Override
    public void onBackPressed() {
        // This merges across both lists, so a resource type found in both the earned and bonus
        // drops shows once with the total. For example, 20 earned plus 5 bonus gives 25.
        if (!rewards.isEmpty()) {
            Map<Object, RewardDrop> dropMap = new HashMap<Object, RewardDrop>();
            for (RewardDrop next : rewards) {
                if (next.resourceType == ResourceType.DEFAULT) {
                    dropMap.put(new Object(), next);
                    continue;
                }
                RewardDrop drop = dropMap.get(next.resourceType);
                if (drop == null) {
                    drop = new RewardDrop();
                    drop.resourceType = next.resourceType;
                    dropMap.put(next.resourceType, drop);
                }
                
                drop.quantity += next.quantity;
            }
            UiHelper.showRewardPopup(skin, dropMap.values());
        }
        // With no rewards, only the close and the refresh of all screens happen.
        this.close();
        GameHolder.game.getScreenManager().refreshAll();
    }

    @Override
    protected boolean allowsOutsideClose() {
        // Together with hasCloseButton, this leaves the dialog's own buttons as the way out.
        return false;
    }

    @Override
    protected boolean hasCloseButton() {
        return false;
    }
}
