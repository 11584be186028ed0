/*
 * Holds the constants 1, 2 and 3; getAllValues hands back a fresh copy on each call, so callers
 * cannot change the stored array.
 */
package com.prirevik.voxelgo.network.messages;

public final class WarConstants {
   public static final int ONE = 1;
   public static final int TWO = 2;
   public static final int THREE = 3;
   private static final int[] allValues;

   protected WarConstants() {
   }

   public static int[] getAllValues() {
      return (int[])allValues.clone();
   }

   static {
      allValues = new int[]{1, 2, 3};
      getAllValues();
   }
}
