/*
 * Three response states, with a values array built once and returned shared by getCachedValues.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarResponseStatus {
   NO_RESPONSE,
   REVIEWED,
   NEVER;

   private static WarResponseStatus[] cachedValues = values();

   public static WarResponseStatus[] getCachedValues() {
      return cachedValues;
   }
}
