/*
 * Handles the claim button of a reached tier. It sends the claim for that day, shows the tier's
 * configured reward in a popup and then rebuilds the owning screen through the cell.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class ClaimRewardListener extends ClickTapListener {
	private CheckInDayCell cell;
	private int day;
	private AtlasSkin skin;
	
	ClaimRewardListener(CheckInDayCell cell, GuildCheckInScreen screen, int day, AtlasSkin skin) {
		this.cell = cell;
		this.day = day;
		this.skin = skin;
	}

	@Override
    public void onTap(InputEvent event) {
        ServerRequests.claimGuildCheckinReward(day);
        // The popup shows the reward GuildCheckinStats lists for this day, not a value returned by
        // the request.
        RewardDrop rewardDrop = GuildCheckinStats.getReward(day);
        Array<RewardDrop> rewards = new Array<RewardDrop>();
        rewards.add(rewardDrop);
        
        UiHelper.showRewardPopup(skin, rewards);
        
        // The rebuild re-reads the player's codes, so the row can switch from the claim button to
        // a checkmark.
        cell.owner.onShowContent();
    }
}
