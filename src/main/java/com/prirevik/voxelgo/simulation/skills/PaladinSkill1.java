/*
 * A melee area strike: it finds the units in range of the primary target's position through the
 * neutral filter, deals the timer's damage to all of them, and then stuns each one for the cast
 * delay.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

public class PaladinSkill1 extends CastingSkill {
   public PaladinSkill1() {
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.frontFirst);
   }

   @Override
   protected final void onCast(String params) {
      Vector3 target = GdxPools.obtainVector3().set(this.primaryTarget.getPosition()).sub(this.owner.getPosition());
      target.y = 0.0F;
      target.nor().scl(this.owner.getHeight());
      target.add(this.owner.getPosition());
      // The area is centred on the primary target's position and sized by getDamageScale.
      RangeFilter rangeFilter = RangeFilter.ofPointFromUnit(this.owner, this.getDamageScale(), this.primaryTarget.getPosition());
      Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(this.owner, rangeFilter);
      CombatHelper.dealDamageToAll(this.owner, this.timer, targets);

      // Each unit hit gets its own stun instance, so durations run independently.
      for (int i = 0; i < targets.size; i++) {
         CombatUnit curr = targets.get(i);
         PaladinStun stun = new PaladinStun();
         stun.setDuration(this.getCastDelay());
         curr.addBuff(stun, this.owner);
      }

      // The pooled array is freed only after both the damage pass and the stun loop have used it.
      Targeting.freeArray(targets);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }

   /**
    * The stun of the paladin's area strike.
    */
   public static class PaladinStun extends SimpleStunBuff {
   }
}
