/*
 * Lists seven guild roles and caches values() once, so lookups by ordinal share one array rather
 * than copying it.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildRole {
   MEMBER,
   RULER,
   OFFICER,
   CHAMPION,
   VETERAN,
   NONE,
   WAR_CHIEF;

   private static GuildRole[] cachedValues;

   private GuildRole() {}

   public static GuildRole[] getCachedValues() {
      return cachedValues;
   }

   static {
      cachedValues = values();
   }
}
