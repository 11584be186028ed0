/*
 * Supplies the raid dialog with data and actions for the level shown on a level info screen.
 * Campaign type, chapter, stage, session and campaign data are all read from that screen on each
 * call. simulateRaids rolls loot locally for each raid and builds a RaidCampaign message with one
 * outcome per raid plus bonus items and special events. It sends that message over the network and
 * returns the bonus drops that are neither raid tickets nor torches. performRaid hands the same
 * screen fields to GameHolder.raidCampaignLevel. The limit and lock queries treat elite levels
 * differently from basic ones.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.util.RewardUtils;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.campaign.CampaignRewardRoller;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.logic.CampaignHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.dialogs.RaidState;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

final class CampaignRewardSourceImpl implements RaidState {
   private CampaignLevelInfoScreen screen;

   CampaignRewardSourceImpl(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void performRaid(int raidCount) throws ClientErrorCodeException {
      com.prirevik.voxelgo.GameHolder.raidCampaignLevel(this.screen.gameSession, com.prirevik.voxelgo.GameHolder.game.getGuild(), this.screen.campaignType, this.screen.chapter, this.screen.stage, raidCount, this.screen.campaignData);
   }

   @Override
   public final void reset() {}

   @Override
   public final int getStaminaCost() {
      return CampaignStats.getLevelStats(this.screen.campaignType).getStaminaCost(this.screen.chapter, this.screen.stage);
   }

   @Override
   public final int getMaxRaids() {
      // The level name is always built for CAMPAIGN_ELITE, but it is used only on the elite branch
      // below.
      String levelName = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, this.screen.chapter, this.screen.stage);
      // For elite the cap is the smaller of the raid limit and the remaining named count. For
      // example, a limit of 3 with 1 attempt left gives 1. Basic levels get Integer.MAX_VALUE,
      // which imposes no cap here.
      return this.screen.campaignType == BattleMode.CAMPAIGN_ELITE?Math.min(CampaignHelper.getRaidLimit(levelName), this.screen.gameSession.getNamedCount(levelName)):2147483647;
   }

   @Override
   public final Collection<RewardDrop> simulateRaids(int raidCount, List<RaidOutcome> outcomes) {
      RaidCampaign message = new RaidCampaign();
      message.campaignType = this.screen.campaignType;
      message.chapter = this.screen.chapter;
      message.level = this.screen.stage;
      CampaignRewardRoller roller = new CampaignRewardRoller(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.screen.campaignType, this.screen.chapter, this.screen.stage, this.screen.campaignData);
      ArrayList allLoot = new ArrayList();
      // Every raid earns the same XP: the TEAM_XP drop bonus times the level's stamina cost. For
      // example, a bonus of 1 and a cost of 6 gives 6 XP per raid.
      int exp = this.screen.campaignData.getDropBonusForResource(this.screen.campaignType, ResourceType.TEAM_XP) * CampaignStats.getLevelStats(this.screen.campaignType).getStaminaCost(this.screen.chapter, this.screen.stage);
      int gold = com.prirevik.voxelgo.GameHolder.getCampaignLevelGold(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.screen.campaignType, this.screen.chapter, this.screen.stage, this.screen.campaignData);

      List items;
      RaidOutcome outcome;
      // Each raid produces two separate RaidOutcome objects with the same XP, gold and loot. The
      // first goes into the outgoing message and also carries the session's memory changes. The
      // second goes into the caller's outcomes list and has no memory changes.
      for(int i = 0; i < raidCount; ++i) {
         items = roller.rollLoot();
         roller.applyRewards();
         // allLoot accumulates the merged loot of all raids and is later passed to the bonus-drop
         // grant.
         RewardUtils.mergeRewards(allLoot, items);
         outcome = new RaidOutcome();
         outcome.expEarned = exp;
         outcome.goldEarned = gold;
         outcome.loot.addAll(items);
         // The flag is rewritten on every raid, so after the loop it tells whether the last raid
         // rolled any loot.
         this.screen.gameSession.setSettingFlag(PlayerFlag.NO_LOOT_LAST_BATTLE, !com.prirevik.voxelgo.GameHolder.hasLoot(items));
         outcome.memoryChanges.addAll(this.screen.gameSession.getMemoryChanges());
         message.outcomes.add(outcome);
         outcome = new RaidOutcome();
         outcome.expEarned = exp;
         outcome.goldEarned = gold;
         outcome.loot.addAll(items);
         outcomes.add(outcome);
         // The roller is reset after each raid so the next rollLoot call starts again from the
         // same level data.
         roller.reset();
      }

      // Two independent copies of the caller's outcomes act as draw pools, one for tickets and one
      // for torches. Each entry is removed when drawn, so no raid receives a second ticket (or
      // torch) until every raid has one. Only the caller's outcomes receive these drops, not the
      // message's.
      items = new ArrayList(outcomes);
      List torchTargets = new ArrayList(outcomes);
      ArrayList otherDrops = new ArrayList();
      Random random = RandomPicker.getRandom();
      // One shared RewardDrop instance is added once per unit of the bonus drop. Each entry
      // carries the per-drop quantity that campaign data gives for the resource.
      RewardDrop ticketDrop = new RewardDrop();
      ticketDrop.resourceType = ResourceType.RAID_TICKETS;
      ticketDrop.quantity = this.screen.campaignData.getDropBonusForResource(this.screen.campaignType, ResourceType.RAID_TICKETS);
      RewardDrop torchDrop = new RewardDrop();
      torchDrop.resourceType = ResourceType.TORCHES;
      torchDrop.quantity = this.screen.campaignData.getDropBonusForResource(this.screen.campaignType, ResourceType.TORCHES);
      // The bonus drops are granted from a fresh LOOT random, using the raid count and the merged
      // loot of every raid.
      Iterator bonusIterator = com.prirevik.voxelgo.GameHolder.grantCampaignBonusDrops(this.screen.gameSession, this.screen.gameSession.createRandom(LootSource.LOOT), this.screen.campaignType, this.screen.chapter, this.screen.stage, raidCount, allLoot, this.screen.campaignData).iterator();

      // The nested loops walk each bonus drop exactly once. The only exit is the return when the
      // iterator runs out.
      while(true) {
         RewardDrop drop;
         do {
            if(!bonusIterator.hasNext()) {
               // Reseeding, attaching the special events, sending the message and refreshing the
               // screen happen only after every bonus drop has been placed.
               this.screen.gameSession.setRandomSeed(LootSource.LOOT);
               this.screen.campaignData.writeTo(message.specialEvents);
               com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
               this.screen.onShowContent();
               return otherDrops;
            }

            drop = (RewardDrop)bonusIterator.next();
            // Every bonus drop, whatever its type, is listed in the message's bonus items.
            message.bonusItems.add(drop);
            int j;
            // Raid tickets and torches are spread one per raid result; any surplus goes to a random result.
            if(drop.resourceType == ResourceType.RAID_TICKETS) {
               for(j = 0; j < drop.quantity; ++j) {
                  if(!items.isEmpty()) {
                     // raidCount is reused here as the drawn index, because its original value is
                     // no longer needed. For example, 3 raids and 5 tickets give one ticket to
                     // each raid, then 2 more to randomly chosen raids, possibly the same one.
                     raidCount = random.nextInt(items.size());
                     ((RaidOutcome)items.get(raidCount)).loot.add(ticketDrop);
                     items.remove(raidCount);
                  } else {
                     outcomes.get(random.nextInt(outcomes.size())).loot.add(ticketDrop);
                  }
               }
            } else if(drop.resourceType == ResourceType.TORCHES) {
               for(j = 0; j < drop.quantity; ++j) {
                  if(!torchTargets.isEmpty()) {
                     raidCount = random.nextInt(torchTargets.size());
                     ((RaidOutcome)torchTargets.get(raidCount)).loot.add(torchDrop);
                     torchTargets.remove(raidCount);
                  } else {
                     outcomes.get(random.nextInt(outcomes.size())).loot.add(torchDrop);
                  }
               }
            } else {
               // Only these drops reach the caller's return value; tickets and torches travel
               // inside the outcomes.
               otherDrops.add(drop);
            }
         } while(drop.resourceType != ResourceType.RAID_TICKETS && drop.resourceType != ResourceType.TORCHES);
      }
   }

   @Override
   public final boolean isRaidLocked() {
      // Elite only. It requires the player's priority to reach the first VIP level with the
      // ELITE_RESET perk, and the screen to report enough stars.
      return this.screen.campaignType == BattleMode.CAMPAIGN_ELITE && VIPStats.getFirstLevelWithPerk(BonusType.ELITE_RESET) <= com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() && this.screen.hasEnoughStars();
   }

   @Override
   public final boolean canRaid() {
      // The stage must pass GameContext.isSpecialLevel. Elite levels also need a nonzero count of
      // elite attempts left.
      return GameContext.isSpecialLevel(this.screen.stage) && (this.screen.campaignType != BattleMode.CAMPAIGN_ELITE || this.screen.getEliteAttemptsLeft() != 0);
   }

   @Override
   public final boolean isComplete() {
      // True exactly when the screen shows an elite level.
      return this.screen.campaignType == BattleMode.CAMPAIGN_ELITE;
   }

   @Override
   public final int getRaidCount() {
      // Returns the screen's chapter.
      return this.screen.chapter;
   }

   @Override
   public final int getMaxRaidTickets() {
      // Returns the screen's stage.
      return this.screen.stage;
   }

   @Override
   public final BattleMode getMode() {
      return this.screen.campaignType;
   }
}
