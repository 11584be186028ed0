/*
 * Exposes maxKey, a shared selector returning the target whose unit data has the highest power.
 */
package com.prirevik.voxelgo.simulation.targeting;

public final class UnitKeySelectors extends TargetComparators {
   public static final MaxComparatorSelector maxKey = new MaxComparatorSelector(new UnitKeyComparator());

   static {
      new MaxComparatorSelector(TargetComparators.reversed(maxKey.getComparator()));
   }
}
