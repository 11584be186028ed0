/*
 * Member statuses decoded by ordinal; the values array is built once and returned shared instead
 * of copied per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum Faction {
   UNKNOWN,
   ACTIVE,
   TEAM_LEVEL_LOCKED,
   JOINED_LATE,
   LEFT,
   RECENTLY_LEFT_GUILD;

   private static Faction[] cachedValues = values();

   public static Faction[] getCachedValues() {
      return cachedValues;
   }
}
