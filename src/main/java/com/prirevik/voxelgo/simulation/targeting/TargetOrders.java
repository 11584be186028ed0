/*
 * Ready-made selectors over unit health: most health, least health, lowest health-to-fraction
 * ratio, and largest fraction minus health. Each pairs a comparator with the max-picking selector,
 * so descending comparators yield minima.
 */
package com.prirevik.voxelgo.simulation.targeting;

public abstract class TargetOrders extends TargetComparators {
   public static final MaxComparatorSelector highestCurrent = new MaxComparatorSelector(new AscendingCurrentComparator());
   public static final MaxComparatorSelector lowestCurrent = new MaxComparatorSelector(new DescendingCurrentComparator());
   public static final MaxComparatorSelector lowestRatio;
   public static final MaxComparatorSelector highestRemaining;

   static {
      new MaxComparatorSelector(new AscendingRatioComparator());
      lowestRatio = new MaxComparatorSelector(new DescendingRatioComparator());
      highestRemaining = new MaxComparatorSelector(new AscendingRemainingComparator());
      new MaxComparatorSelector(new DescendingRemainingComparator());
   }
}
