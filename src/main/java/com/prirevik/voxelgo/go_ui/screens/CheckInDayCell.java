/*
 * Builds one row of the check-in tier list: the tier's check-in count with a caption, the tier's
 * reward icon and a fixed-width status column. The status depends on whether today's guild
 * check-ins have reached the tier and on the player's state. It shows a help button, a checkmark,
 * a claim button, or, for unreached tiers above the current member count, a notice label. The
 * buttons hand off to HelpClickListener and ClaimRewardListener, and the owner field lets the
 * claim listener rebuild the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.Strings;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.go_ui.widgets.ItemIconWidget;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

final class CheckInDayCell extends ScrollRowPanel {
    /**
     * Package-visible so ClaimRewardListener can call onShowContent on the screen after a claim.
     */
    final GuildCheckInScreen owner;
    
    /**
     * day is a tier key from GuildCheckinStats, the check-in count that unlocks it. The same value
     * is used to look up the reward and to match claimed entries.
     */
    public CheckInDayCell(GuildCheckInScreen screen, AtlasSkin skin, int day, int rowIndex) {
        super(skin, rowIndex, false);

        owner = screen;
        
        Table dayTable = new Table();
        Label dayLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(day), 20);
        dayTable.add(dayLabel); 
        dayTable.row();
        Label checkInLabel = WidgetFactory.headingLabelSized(Strings.assetRef194, 16); 
        dayTable.add(checkInLabel);
        
        // A tier above the current member count cannot be reached. For example, with 12 members
        // the row for 15 check-ins shows the notice label instead of an empty status.
        boolean needGuildUpgrade = day > GameHolder.game.getGuild().getMemberCount();
        // The tier counts as reached once today's total is at least its count. For example, 10
        // check-ins reach the tiers for 5 and 10 but not 15.
        boolean wasCheckedInOn = screen.checkIn.totalCheckinsToday >= day;

        Table rewardTable = new Table();
        Label rewardLabel = WidgetFactory.headingLabelSized(Strings.assetRef138, 14);
        rewardTable.add(rewardLabel);        

        RewardDrop rewardDrop = GuildCheckinStats.getReward(day);
        // Item rewards are checked first. A drop with neither type set adds no icon, and the
        // expanding empty cell after it still pushes the content to the left.
        if (rewardDrop.itemType != ItemType.DEFAULT) {
            ItemTypeCell icon = new ItemTypeCell(skin, rewardDrop.itemType, rewardDrop.quantity);
            rewardTable.add(icon).size(UiHelper.scaleDp(40));
        } else if (rewardDrop.resourceType != ResourceType.DEFAULT) {
            ItemIconWidget icon = new ItemIconWidget(skin, rewardDrop.resourceType, rewardDrop.quantity);
            rewardTable.add(icon).size(UiHelper.scaleDp(40));
        }
        rewardTable.add().expandX();

        Table status = new Table();
        // A reached tier shows a help button when GameHolder.b is false for the membership at this
        // moment. Otherwise it shows a checkmark if this tier is among the claimed rewards, or
        // else a claim button.
        if (wasCheckedInOn) {
            if(!GameHolder.hasCheckedInToday(GameHolder.game.getPlayer(), System.currentTimeMillis())) {
				Button helpButton = WidgetFactory.colorButton(skin, Strings.assetRef196, StandardButtonTheme.GRAY);
				helpButton.addListener(new HelpClickListener(this, screen));
				status.add(helpButton);
			} else if (GameHolder.game.getPlayer().getCodes().contains(day)) {
                // A day found in the player's codes counts as already claimed.
                status.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(35)).expand();
            } else {
                Button claimButton = WidgetFactory.colorButton(skin, Strings.assetRef196, StandardButtonTheme.GREEN);
                claimButton.addListener(new ClaimRewardListener(this, screen, day, skin));
                status.add(claimButton);
            }
        } else {
        	// Unreached tiers that are within the member count leave the status column empty.
        	if (needGuildUpgrade) {
        		Label unavailableLabel = WidgetFactory.wrappedContentLabel(Strings.assetRef199, Align.center);
        		status.add(unavailableLabel).expandX().fillX();
        	}
        }

        Table passFail = new Table();
        passFail.pad(UiHelper.scaleDp(5));
        passFail.add(dayTable).padRight(UiHelper.scaleDp(10));
        passFail.add(rewardTable).expandX().fillX();
        // The fixed width keeps the status column aligned across rows, whichever of the widgets it
        // holds.
        passFail.add(status).width(UiHelper.scaleDp(60));
        this.add(passFail);
    }
}
