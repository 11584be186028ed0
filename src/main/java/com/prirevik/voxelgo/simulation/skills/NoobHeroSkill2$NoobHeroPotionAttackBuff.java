package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Flat attack-damage addition. Another copy of this class merges and stacks, and any other buff
 * gets no merge and REFRESH.
 */
public class NoobHeroSkill2$NoobHeroPotionAttackBuff extends StatAdditionBuff implements IBuff {
   private ObjectFloatMap<ItemStat> statValues = new ObjectFloatMap<>();

   /**
    * The map is reused, so calling this again overwrites the ATTACK_DAMAGE value rather than
    * adding to it.
    */
   public final NoobHeroSkill2$NoobHeroPotionAttackBuff setMultiplier(float multiplier) {
      this.statValues.put(ItemStat.ATTACK_DAMAGE, multiplier);
      this.setStatAdditions(this.statValues);
      return this;
   }

   @Override
   protected final int getCombineMode(BuffNamed other) {
      return other instanceof NoobHeroSkill2$NoobHeroPotionAttackBuff ? BuffMergeType.MERGE : BuffMergeType.NONE;
   }

   @Override
   protected final int getStackMode(BuffNamed other) {
      return other instanceof NoobHeroSkill2$NoobHeroPotionAttackBuff ? BuffStackType.STACK : BuffStackType.REFRESH;
   }
}
