/*
 * Seven loading phases, each carrying three fixed flags: streamed, persistent and reloadable. Only
 * SOUND is streamed and only TEXT is persistent. WORLD_ADDITIONAL, UI_DYNAMIC, SOUND and TEXT are
 * reloadable.
 */
package com.prirevik.voxelgo;

public enum LoadPhase {
   WORLD_INITIAL_INTERNAL(false, false, false),
   WORLD_ADDITIONAL(false, false, true),
   UI_INITIAL(false, false, false),
   UI_DYNAMIC(false, false, true),
   UI_PARTICLES_INITIAL(false, false, false),
   SOUND(true, false, true),
   TEXT(false, true, true);

   private boolean streamed;
   private boolean persistent;
   private boolean reloadable;

   private LoadPhase(boolean s, boolean t, boolean r) {
      this.streamed = s;
      this.persistent = t;
      this.reloadable = r;
   }

   public final boolean isStreamed() {
      return this.streamed;
   }

   public final boolean isPersistent() {
      return this.persistent;
   }

   public final boolean isReloadable() {
      return this.reloadable;
   }
}
