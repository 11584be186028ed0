/*
 * Simulation entity for launched objects. It holds an attack effect, the launching entity, a path
 * validator, a skill context, start and target positions, animation data, and flight and
 * visibility flags. Several accessors share a field: setOwner, getOwner2 and getSource all use
 * owner, and both setMovement(PathValidator) and setValidator set movement, which getMovement and
 * getHitEffect read. setMovement(SimTask) and addAction instead queue sync actions.
 * getCurrentPosition scans those sync actions for a ProjectileMotion before it falls back to the
 * stored target.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.simulation.PathValidator;
import com.prirevik.voxelgo.simulation.ProjectileMotion;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.SkillContext;

public class SimEntity extends BaseEntity {
   private AttackEffect attackEffect;
   private BaseEntity owner;
   private PathValidator movement;
   private float height;
   private SkillContext path;
   private Vector3 startPosition;
   private Vector3 targetPosition;
   private ProjectileData animation;
   private boolean flying;
   private boolean visible;

   public SimEntity(Arena arena) {
      super(arena);
      // Both vectors are allocated once. The setters copy values into them, so the vectors that
      // callers pass in are never kept.
      this.startPosition = new Vector3();
      this.targetPosition = new Vector3();
      this.flying = false;
      this.visible = true;
   }

   public final AttackEffect getAttackEffect() {
      return this.attackEffect;
   }

   @Override
   public String toString() {
      // Prints the attack effect's string followed by the tick stamp; a stamp of 7 prints as the
      // effect text then "[ID: 7]".
      return String.format("%s[ID: %d]", new Object[]{this.attackEffect, Long.valueOf(this.tickStamp)});
   }

   public final void setAttackEffect(AttackEffect attackEffect) {
      this.attackEffect = attackEffect;
   }

   /**
    * This overload takes a BaseEntity and stores the launching entity that getOwner2 and getSource
    * return.
    */
   public final void setOwner(BaseEntity owner) {
      this.owner = owner;
   }

   public final BaseEntity getOwner2() {
      return this.owner;
   }

   public final void setMovement(PathValidator movement) {
      this.movement = movement;
   }

   public final PathValidator getMovement() {
      return this.movement;
   }

   public final void setHeight(float height) {
      this.height = height;
   }

   public final float getHeight() {
      return this.height;
   }

   @Override
   public final float getFraction() {
      // Always zero for this type, so a fraction-based heal such as MageTowerFortifyRegen's gives
      // it 0 per tick.
      return 0.0F;
   }

   public final void setPath(SkillContext path) {
      this.path = path;
   }

   public final SkillContext getPath() {
      return this.path;
   }

   public final void setStartPosition(Vector3 position) {
      this.startPosition.set(position);
   }

   public final boolean isFlying() {
      return this.flying;
   }

   public final void setFlying(boolean flying) {
      this.flying = flying;
   }

   public final void setTargetPosition(Vector3 position) {
      this.targetPosition.set(position);
   }

   public final Vector3 getTargetPosition() {
      // Returns the internal vector itself, so changes the caller makes to it change this entity's
      // target.
      return this.targetPosition;
   }

   public final void setAnimation(ProjectileData animation) {
      this.animation = animation;
   }

   public final ProjectileData getAnimation() {
      return this.animation;
   }

   // A running projectile motion decides the position; otherwise the stored target is used.
   @Override
   public final Vector3 getCurrentPosition() {
      // Returns the target of the first ProjectileMotion among the sync actions and skips every
      // other task. With none found, it returns the stored target.
      if (this.syncActions.size > 0) {
         int count = this.syncActions.size;

         for (int i = 0; i < count; ++i) {
            SimTask task = this.syncActions.get(i);
            if (task instanceof ProjectileMotion) {
               return ((ProjectileMotion) task).getTargetPosition();
            }
         }
      }

      return this.targetPosition;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   private float headAngle;

   /** The entity whose skill launched this one. */
   public final BaseEntity getSource() {
      return this.owner;
   }

   public final void setValidator(PathValidator validator) {
      this.movement = validator;
   }

   /** The check applied where this entity hits. */
   public final PathValidator getHitEffect() {
      return this.movement;
   }

   /** Starts a motion (such as a ProjectileMotion) as this entity's movement. */
   public final void setMovement(SimTask<?> motion) {
      // Unlike the PathValidator overload, this one queues the motion as a sync action, where
      // getCurrentPosition can find it.
      addSyncAction(motion);
   }

   public final void addAction(SimTask<?> action) {
      addSyncAction(action);
   }

   /** The id given by the creating factory is kept as the tick stamp. */
   public final void setId(int id) {
      // The int id is widened into the long tick stamp. Calling this after addEntity replaces the
      // stamp the battle assigned.
      setTickStamp(id);
   }

   public final float getHeadAngle() {
      return this.headAngle;
   }

   public final void setHeadAngle(float headAngle) {
      this.headAngle = headAngle;
   }
}
