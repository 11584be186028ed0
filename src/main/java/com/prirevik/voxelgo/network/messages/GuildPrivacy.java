/*
 * Lists three guild privacy settings and caches values() once so that lookups by ordinal share one
 * array.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildPrivacy {
   PRIVATE,
   APPLICATION_ONLY,
   OPEN;

   private static GuildPrivacy[] cachedValues;

   private GuildPrivacy() {}

   public static GuildPrivacy[] getCachedValues() {
      return cachedValues;
   }

   static {
      cachedValues = values();
   }
}
