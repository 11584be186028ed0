package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The results of a raid (sweep) of count battles: one section a raid with its XP, gold and loot,
 * then the special rewards the raids shared out. Opened by StartRaidWindow once the raids are done.
 */
public class RewardDialog extends ResourceDialog {
   /**
    * The raid source, for the battle mode of the guild influence a raid gives.
    */
   final RaidState source2;
   /**
    * Hero-stone progress rows shown so far; ShardProgressRow reads it to work out the count before
    * each raid.
    */
   int rewardCount;
   /**
    * All hero stones below their limit that the raids gave together.
    */
   int totalTorches;

   public RewardDialog(int count, RaidState state) {
      super(AboutLabels.REWARDS);
      this.source2 = state;
      List<RaidOutcome> outcomes = new ArrayList<RaidOutcome>();
      Collection<RewardDrop> specialRewards = state.simulateRaids(count, outcomes);
      for (RaidOutcome outcome : outcomes) {
         for (RewardDrop drop : outcome.loot) {
            if (drop != null && isStoneBelowLimit(this, drop)) {
               this.totalTorches += drop.quantity;
            }
         }
      }
      for (int i = 0; i < outcomes.size(); i++) {
         RaidOutcome outcome = outcomes.get(i);
         RewardSummarySection section = new RewardSummarySection(this, this.skin, i + 1, outcome.expEarned, outcome.goldEarned);
         section.showRewards(outcome.loot, false, false);
         this.scrollContent.add(section).expandX().fillX().pad(UiHelper.scaleDp(5.0F));
         this.scrollContent.row();
      }
      if (specialRewards != null && !specialRewards.isEmpty()) {
         RewardSection special = new EmptyRewardSection(this, this.skin);
         special.showRewards(specialRewards, false, false);
         this.scrollContent.add(special).expandX().fillX().pad(UiHelper.scaleDp(5.0F));
         this.scrollContent.row();
      }
   }

   /**
    * A hero stone is shown as a progress row while its hero is still to be summoned or below five
    * stars; any other drop is a plain icon.
    */
   static boolean isStoneBelowLimit(RewardDialog dialog, RewardDrop drop) {
      if (drop.itemType == null || !ItemStats.getCategory(drop.itemType).equals(ItemCategory.STONE)) {
         return false;
      }
      UnitData hero = GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(drop.itemType));
      return hero == null || hero.getStars() < 5;
   }
}
