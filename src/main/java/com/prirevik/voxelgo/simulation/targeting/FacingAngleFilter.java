/*
 * A pooled target predicate that passes units lying within a given angle of the source's facing,
 * measured on the horizontal XZ plane. create sets the angle and resets the flags, and the setters
 * chain to adjust the test before use.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.PoolableBuilder;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

public class FacingAngleFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
   private float angle = 90.0F;
   /**
    * Scratch vector that every matches call overwrites, so one instance must not be evaluated by
    * two callers at once.
    */
   private Vector2 direction = new Vector2();
   private boolean inclusive;
   private boolean inverted;
   private boolean required = true;

   @Override
   public final boolean matches(BaseEntity source, CombatUnit target) {
      // The source-to-target offset uses only X and Z, so height differences do not change the
      // angle.
      this.direction.set(target.getPosition().x, target.getPosition().z).sub(source.getPosition().x, source.getPosition().z);
      float targetAngle = this.direction.angle();
      float facing = source.getRotation().getAngleAround(Vector3.Y);
      // Turns the target bearing into an offset from the facing; the Math.abs test below then
      // treats the limit as a half-angle on both sides, so the default 90 accepts anything under
      // 90 degrees either way.
      targetAngle = UnitAiUtil.angleDelta(targetAngle, 90.0F - facing);
      if(!this.required) {
         return true;
      }
      // Strict comparison unless inclusive, so a target exactly at the limit fails.
      boolean inside = this.inclusive ? Math.abs(targetAngle) <= this.angle : Math.abs(targetAngle) < this.angle;
      // Inverted, the targets outside the arc pass.
      return inside != this.inverted;
   }

   public static FacingAngleFilter create(float angle) {
      FacingAngleFilter filter = obtain(FacingAngleFilter.class);
      filter.angle = angle;
      // Pooled instances keep their earlier flags, so they are reset here.
      filter.inclusive = false;
      filter.inverted = false;
      filter.required = true;
      return filter;
   }

   public final FacingAngleFilter setInclusive(boolean inclusive) {
      this.inclusive = inclusive;
      return this;
   }

   public final FacingAngleFilter setInverted(boolean inverted) {
      this.inverted = inverted;
      return this;
   }

   /**
    * A filter that is not required lets every target pass.
    */
   public final FacingAngleFilter setRequired(boolean required) {
      this.required = required;
      return this;
   }
}
