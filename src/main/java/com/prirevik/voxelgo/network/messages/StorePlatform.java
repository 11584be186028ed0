/*
 * Store platform constants, with one values() array built once and shared.
 */
package com.prirevik.voxelgo.network.messages;

public enum StorePlatform {
   DEFAULT,
   GOOGLE,
   AMAZON,
   IOS,
   OTHER;

   private static StorePlatform[] cachedValues = values();

   public static StorePlatform[] getValues() {
      return cachedValues;
   }
}
