/*
 * Backs the raid dialog for the owning mountain screen. Most status queries return fixed values.
 * performRaid only validates entry. simulateRaids does the real work: it rolls loot once per raid,
 * grants the merged rewards through the session, sends a RaidDifficultyMode message describing
 * every run, and then refreshes the selector's buttons. Both the mountain and the star level come
 * from the owner and the stored preference, so whatever level was last selected is used.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.go_ui.dialogs.RaidState;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidDifficultyMode;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class LootRollProvider implements RaidState {
   private MountainScreen owner;

   LootRollProvider(MountainScreen mountainScreen) {
      this.owner = mountainScreen;
   }

   /**
    * The status getters ignore the screen: raiding is reported as unavailable and not complete,
    * with a maximum of one raid, zero raids done, zero tickets, not locked and zero stamina cost.
    */
   @Override
   public final boolean canRaid() {
      return false;
   }

   @Override
   public final boolean isComplete() {
      return false;
   }

   @Override
   public final int getMaxRaids() {
      return 1;
   }

   @Override
   public final int getRaidCount() {
      return 0;
   }

   @Override
   public final int getMaxRaidTickets() {
      return 0;
   }

   @Override
   public final boolean isRaidLocked() {
      return false;
   }

   @Override
   public final int getStaminaCost() {
      return 0;
   }

   @Override
   public final void performRaid(int i) throws ClientErrorCodeException {
      // Entry validation for count i is handed to the helper, using the player, this mountain and
      // its stored star level. Any ClientErrorCodeException it throws reaches the caller.
      DifficultyModeHelper.checkRaidEntry(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.owner.mountain, NotificationPref.getStarLevel(this.owner.mountain), i);
   }

   @Override
   public final Collection<RewardDrop> simulateRaids(int i, List<RaidOutcome> list) {
      StarLevel starLevel = NotificationPref.getStarLevel(this.owner.mountain);
      RaidDifficultyMode modeMessage = new RaidDifficultyMode();
      modeMessage.gameMode = this.owner.mountain;
      // The message's difficulty is the star level's ordinal plus one, so the first StarLevel
      // constant is sent as 1.
      modeMessage.modeDifficulty = starLevel.ordinal() + 1;
      // One run generator is created for the whole batch and reused: reset() after each roll
      // prepares it for the next raid.
      DifficultyModeRewards<?> rewards = DifficultyModeHelper.getModeStats(this.owner.mountain).createRun(com.prirevik.voxelgo.GameHolder.game.getPlayer(), starLevel, this.owner.profile);
      ArrayList<RewardDrop> raidRewards = new ArrayList<>();

      // For each raid, loot is rolled, merged into the running total, and recorded as its own
      // outcome in both the caller's list and the outgoing message. With i = 3, the list gains
      // three outcomes and raidRewards holds the three rolls merged by GameHelper.mergeRewards.
      // With i of zero or less, nothing is rolled or added.
      for(int raid = 0; raid < i; ++raid) {
         List<RewardDrop> rewardData = rewards.getLootItems();
         GameHelper.mergeRewards(raidRewards, rewardData);
         RaidOutcome outcome = new RaidOutcome();
         outcome.loot.addAll(rewardData);
         list.add(outcome);
         modeMessage.outcomes.add(outcome);
         rewards.reset();
      }

      // A single server timestamp is stored in the message and also passed to the grant call, so
      // both carry the same raid time.
      modeMessage.raidTime = TimeUtil.serverNow();
      // Rewards are granted before the message is sent. The returned list comes from the helper,
      // not from raidRewards.
      List<RewardDrop> collection = DifficultyModeHelper.grantModeRewards(this.owner.gameSession, this.owner.mountain, starLevel, this.owner.profile, i, raidRewards, modeMessage.raidTime);
      // The session's random seed is set for difficulty-mode loot after the grant, and the profile
      // is written into the message before it is sent.
      this.owner.gameSession.setRandomSeed(LootSource.DIFFICULTY_MODE_LOOT);
      this.owner.profile.writeTo(modeMessage.specialEvents);
      com.prirevik.voxelgo.GameHolder.game.getNetwork().send(modeMessage);
      // Buttons are redrawn after the grant and the send, so the selector shows the state after
      // the raid.
      this.owner.selector.refreshButtons();
      return collection;
   }

   @Override
   public final void reset() {
      // Resetting leaves this screen and returns to the mountain selection screen.
      this.owner.screenManager.showScreen(MountainSelectScreen.class);
   }

   @Override
   public final BattleMode getMode() {
      return this.owner.mountain;
   }
}
