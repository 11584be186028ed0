/*
 * Adds an attack-damage amplification to its owner only when the owner's owner reports the day
 * condition at attach time. The buff reads the skill's statBonuses map directly, so the skill
 * holds the bonus values.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;

public class BeastRaceSkill extends InertSkill {
   public ObjectMap<ItemStat, Float> statBonuses = new ObjectMap<>();

   @Override
   public final void onAttach() {
      super.onAttach();
      if (this.owner.getOwner().applyCondition(UnitFlag.IS_DAY)) {
         this.statBonuses.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatXForContext(this));
         // If the condition is false, neither the map entry nor the buff is added, and statBonuses
         // stays empty.
         this.owner.addBuff((new BeastAttackBuff()).setOwner(this), this.owner);
      }

   }

   public static class BeastAttackBuff extends BaseStatus implements IStatAmplificationBuff {
      private BeastRaceSkill owner;

      @Override
      public final ObjectMap<ItemStat, Float> getStatAmplifications() {
         // Returns the skill's own map object, so entries put into it later show up here.
         return this.owner.statBonuses;
      }

      public final BuffNamed setOwner(BeastRaceSkill owner) {
         this.owner = owner;
         return this;
      }
   }
}
