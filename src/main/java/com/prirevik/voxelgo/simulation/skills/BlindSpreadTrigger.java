/*
 * Projectile effect that runs once the base validity check passes. It finds the units around the
 * hit unit and launches a default projectile at each of them, using the owning skill's
 * blindTargeter.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;

final class BlindSpreadTrigger extends BaseProjectileEffect {
   private BlindSpreadSkill owner;

   BlindSpreadTrigger(BlindSpreadSkill owner) {
      this.owner = owner;
   }

   @Override
   public final boolean isValid(SimEntity sim, BaseEntity source, BaseEntity dest, Vector3 spawnOffset) {
      // When the base check fails, nothing spreads and false is returned.
      if(!super.isValid(sim, source, dest, spawnOffset)) {
         return false;
      } else {
         // spread a blind projectile to every other unit in range of the one that was hit
         Array<CombatUnit> nearby = Targeting.findAllTargets(source, this.filter, RangeFilter.ofPoint(dest.getPosition(), this.owner.getDamageScale()));

         // dest is skipped by identity, so the hit unit is not targeted again. The new projectiles
         // carry BaseProjectileEffect.DEFAULT rather than this trigger, so their hits do not
         // spread again through this method.
         for(CombatUnit unit : nearby) {
            if(unit != dest) {
               ProjectileSpawner.spawnAndRegister(this.owner.owner, spawnOffset, BaseProjectileEffect.DEFAULT, this.owner.getTargetType(), unit, null, this.owner.blindTargeter);
            }
         }

         // The pooled array is returned whether or not any unit was found.
         Targeting.freeArray(nearby);
         return true;
      }
   }
}
