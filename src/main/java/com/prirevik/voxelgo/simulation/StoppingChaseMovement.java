/*
 * Chase movement that ends early when GameHolder reports the unit blocked or, if enabled, when the
 * unit is inside MapZones.stopZone. begin sets the zone flag from the queued skill's definition,
 * and setStopsOnStoick can also set it.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.objects.MapZones;

public class StoppingChaseMovement extends ChaseMovement {
   private boolean stopsOnStoick = false;
   protected boolean checkCollision = true;

   @Override
   public final void resetState() {
      super.resetState();
      this.stopsOnStoick = false;
      this.checkCollision = true;
   }

   @Override
   public final void begin() {
      super.begin();
      if(super.target.popQueuedSkill() != null) {
         switch(super.target.popQueuedSkill().getSkillDef()) {
         case STOICK_2:
            this.stopsOnStoick = true;
            break;
         default:
            this.stopsOnStoick = false;
            break;
         }
      }

   }

   @Override
   public final void update(long dt) {
      super.update(dt);
      float maxMoveTotal = super.speed * ((float)dt / 1000.0F);
      boolean onStoick = this.stopsOnStoick && MapZones.stopZone.contains(super.target.getPosition().x, super.target.getPosition().z);
      // On stopping, pending state events are cleared, the task finishes, and then the unit's sync
      // actions are finished.
      if(onStoick || com.prirevik.voxelgo.GameHolder.isBlocked(super.target, null, this.checkCollision)) {
         super.target.getStateEvents().clear();
         // Uses the same leftover-time formula as ChaseMovement: a maximum step of 0.8, distance
         // 0.5 and speed 8 give 37 ms.
         this.finish((long)((maxMoveTotal - super.distance) * 1000.0F / super.speed));
         super.target.finishSyncActions(false);
      }

   }

   public final StoppingChaseMovement setStopsOnStoick(boolean val) {
      this.stopsOnStoick = val;
      return this;
   }
}
