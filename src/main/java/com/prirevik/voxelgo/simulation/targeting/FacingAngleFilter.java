package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.PoolableBuilder;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

public class FacingAngleFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
   /**
    * Half-angle in degrees. Targets within this many degrees either side of facing pass.
    */
   private float angle = 90.0F;
   /**
    * A scratch vector reused on every call, so one instance must not be matched concurrently.
    */
   private Vector2 direction = new Vector2();

   @Override
   public final boolean matches(BaseEntity source, CombatUnit target) {
      this.direction.set(target.getPosition().x, target.getPosition().z).sub(source.getPosition().x, source.getPosition().z);
      float targetAngle = this.direction.angle();
      float facing = source.getRotation().getAngleAround(Vector3.Y);
      // Facing about Y enters as 90 minus the rotation before the signed difference is taken.
      targetAngle = UnitAiUtil.angleDelta(targetAngle, 90.0F - facing);
      // Strict comparison, so a target exactly at the limit fails.
      if(Math.abs(targetAngle) < this.angle) {
         return true;
      } else {
         return false;
      }
   }

   public static FacingAngleFilter create(float angle) {
      FacingAngleFilter filter = (FacingAngleFilter)obtain(FacingAngleFilter.class);
      filter.angle = angle;
      return filter;
   }
}
