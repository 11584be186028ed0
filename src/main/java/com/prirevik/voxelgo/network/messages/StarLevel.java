/*
 * Six star levels, with one shared value array that HeroData indexes with wire ordinals.
 */
package com.prirevik.voxelgo.network.messages;

public enum StarLevel {
   ONE,
   TWO,
   THREE,
   FOUR,
   FIVE,
   SIX;

   private static StarLevel[] cachedValues;

   public static StarLevel[] getValues() {
      return cachedValues;
   }

   static {
      cachedValues = values();
   }
}
