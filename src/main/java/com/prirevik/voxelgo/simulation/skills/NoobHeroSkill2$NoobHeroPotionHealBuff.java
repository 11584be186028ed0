package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;

/**
 * Heal over time that merges and stacks only with other copies of this class; any other buff gets
 * REFRESH.
 */
public class NoobHeroSkill2$NoobHeroPotionHealBuff extends SimpleHealOverTime {
   @Override
   protected final int getCombineMode(BuffNamed other) {
      return other instanceof NoobHeroSkill2$NoobHeroPotionHealBuff ? BuffMergeType.MERGE : BuffMergeType.NONE;
   }

   @Override
   protected final int getStackMode(BuffNamed other) {
      return other instanceof NoobHeroSkill2$NoobHeroPotionHealBuff ? BuffStackType.STACK : BuffStackType.REFRESH;
   }
}
