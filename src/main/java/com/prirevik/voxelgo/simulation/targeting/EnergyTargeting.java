/*
 * Holds highestEnergy, a shared selector that returns the target with the most energy from the
 * list.
 */
package com.prirevik.voxelgo.simulation.targeting;

public abstract class EnergyTargeting extends TargetComparators {
   public static final MaxComparatorSelector highestEnergy = new MaxComparatorSelector(new AscendingEnergyComparator());

   static {
      new MaxComparatorSelector(new DescendingEnergyComparator());
   }
}
