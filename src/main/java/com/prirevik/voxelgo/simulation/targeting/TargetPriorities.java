/*
 * Holds shared selectors that pick the target with the highest threat or favour the front or back
 * panel section.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation.TargetSelector;

public abstract class TargetPriorities extends TargetComparators {
   public static final TargetSelector highestValue;
   public static final TargetSelector frontFirst;
   public static final TargetSelector backFirst;

   static {
      new MaxComparatorSelector(new DescendingValueComparator());
      highestValue = new MaxComparatorSelector(new AscendingValueComparator());
      frontFirst = new FrontBackSelector(true, (byte)0);
      backFirst = new FrontBackSelector(false, (byte)0);
   }

   public static boolean isPositional(TargetSelector selector) {
      // Compares by identity, so only these two shared instances count as positional.
      return selector == backFirst || selector == frontFirst;
   }
}
