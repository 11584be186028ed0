/*
 * Handles a quest row's claim action for the quests screen. A claimable quest is completed on the
 * server, its rewards are shown, and the screen's progress and list are refreshed. Otherwise the
 * quest's button action is followed as a link tagged "daily quests".
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.QuestRowListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

final class QuestClickListener implements QuestRowListener {
	private QuestsScreen screen;

	QuestClickListener(QuestsScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClaim(int quest) {
		// Set before the rebuild below so that onShowContent scrolls back to this quest's row.
		this.screen.selectedQuestId = quest;
		// Rewards are looked up before completeQuest is sent, and the popup only appears when
		// there is at least one.
		Collection<RewardDrop> rewards = QuestStats.getRewards(quest, GameHolder.game.getPlayer(), GameHolder.game.getGuild());
		if (QuestHelper.canClaimQuest(quest, GameHolder.game.getPlayer())) {
			ServerRequests.completeQuest(quest);
			if (!rewards.isEmpty()) {
				UiHelper.showRewardPopup(this.screen.skin, rewards);
			}
			this.screen.updateProgress(true);
			this.screen.onShowContent();
		} else {
			UINavHelper.handleLink(QuestStats.getButtonAction(quest), "daily quests");
		}
	}

}
