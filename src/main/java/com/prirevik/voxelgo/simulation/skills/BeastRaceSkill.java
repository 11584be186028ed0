package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class BeastRaceSkill extends InertSkill {
   /**
    * The buff returns this map directly, so entries added later apply to it as well.
    */
   public ObjectMap<ItemStat, Float> statBonuses = new ObjectMap<>();

   @Override
   public final void onAttach() {
      super.onAttach();
      // Day is checked only at attach; without IS_DAY at that moment, no bonus and no buff are
      // added.
      if (this.owner.getOwner().applyCondition(UnitFlag.IS_DAY)) {
         // Filled before the buff is added, because the buff reads this map.
         this.statBonuses.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatXForContext(this));
         this.owner.addBuff((new BeastRaceSkill$BeastAttackBuff()).setOwner(this), this.owner);
      }

   }
}
