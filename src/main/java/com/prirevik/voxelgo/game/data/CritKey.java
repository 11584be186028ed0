package com.prirevik.voxelgo.game.data;

/**
 * Rows of midascritstats.tab: the crit multipliers of alchemy, by their index.
 */
public enum CritKey {
   X1(1),
   X2(2),
   X3(3),
   X5(5),
   X10(10);

   private final int index;

   CritKey(int index) {
      this.index = index;
   }

   public int getIndex() {
      return index;
   }
}
