/*
 * Handles the claim button on a daily quest row of the achievement screen. A claimable quest is
 * completed on the server and its rewards are shown. Otherwise the quest's button action is
 * followed as a link. Either way the screen content is rebuilt afterwards, at once or after a
 * delay.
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

final class DailyQuestListener implements QuestRowListener {
   final AchievementScreen screen;

   DailyQuestListener(AchievementScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClaim(int questId) {
      // Rewards are worked out from the player and guild before the claim check, but they are only
      // used on the claim branch.
      Collection<RewardDrop> rewards = QuestStats.getRewards(questId, GameHolder.game.getPlayer(), GameHolder.game.getGuild());
      if(QuestHelper.canClaimQuest(questId, GameHolder.game.getPlayer())) {
         ServerRequests.completeQuest(questId);
         if(!rewards.isEmpty()) {
            UiHelper.showRewardPopup(this.screen.skin, rewards);
         }

         this.screen.onShowContent();
      } else {
         UINavHelper.handleLink(QuestStats.getButtonAction(questId), "daily quests");
         // Quest 4001 is the only one that refreshes after a 4-second delay through
         // DailyQuestRefreshRunnable; any other unclaimable quest refreshes straight away.
         if(questId == 4001) {
            UiHelper.runAfterDelay(new DailyQuestRefreshRunnable(this), 4.0F);
         } else {
            this.screen.onShowContent();
         }
      }

   }
}
