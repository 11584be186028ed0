/*
 * Positions a lineup can be assigned to, decoded by ordinal with DEFAULT as the fallback; the
 * values array is built once and shared.
 */
package com.prirevik.voxelgo.network.messages;

public enum Tier {
   DEFAULT,
   KEEP,
   TIER_1_TOP,
   TIER_1_MIDDLE,
   TIER_1_BOTTOM,
   TIER_2_TOP,
   TIER_2_BOTTOM,
   TIER_3_TOP,
   TIER_3_BOTTOM,
   MAGE_TOP,
   MAGE_MIDDLE,
   MAGE_BOTTOM;

   private static Tier[] cachedValues = values();

   public static Tier[] getCachedValues() {
      return cachedValues;
   }
}
