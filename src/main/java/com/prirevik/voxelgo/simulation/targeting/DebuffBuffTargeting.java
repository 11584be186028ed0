/*
 * Holds mostDebuffed, a shared selector returning the target with the most debuffs, and a private
 * counterpart built on buff counts.
 */
package com.prirevik.voxelgo.simulation.targeting;

public abstract class DebuffBuffTargeting extends TargetComparators {
   public static final MaxComparatorSelector mostDebuffed = new MaxComparatorSelector(new DebuffCountComparator());
   private static MaxComparatorSelector mostBuffed;

   static {
      new MaxComparatorSelector(reversed(mostDebuffed.getComparator()));
      mostBuffed = new MaxComparatorSelector(new BuffCountComparator());
      new MaxComparatorSelector(reversed(mostBuffed.getComparator()));
   }
}
