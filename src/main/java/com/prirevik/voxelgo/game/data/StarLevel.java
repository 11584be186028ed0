/*
 * Twelve star levels. fromLevel treats its argument as 1-based, so 3 gives THREE via ordinal 2,
 * with ONE passed as the fallback.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.serial.GameHelper;

public enum StarLevel {
   ONE,
   TWO,
   THREE,
   FOUR,
   FIVE,
   SIX,
   SEVEN,
   EIGHT,
   NINE,
   TEN,
   ELEVEN,
   TWELVE;

   /**
    * getValues returns this array itself, not a copy.
    */
   private static StarLevel[] cachedValues = values();

   public static StarLevel fromLevel(int level) {
      return GameHelper.enumByOrdinal(StarLevel.class, level - 1, ONE);
   }

   public static StarLevel[] getValues() {
      return cachedValues;
   }
}
