/*
 * Three tile kinds; getValues returns the same cached array on every call.
 */
package com.prirevik.voxelgo.network.messages;

public enum TileKind {
   WALL,
   ROOM,
   HALLWAY;

   private static TileKind[] cachedValues = values();

   public static TileKind[] getValues() {
      return cachedValues;
   }
}
