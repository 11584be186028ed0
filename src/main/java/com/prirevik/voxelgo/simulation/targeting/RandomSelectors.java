/*
 * Holds one shared selector that picks a random target from the list.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation.TargetSelector;

public final class RandomSelectors {
   public static final TargetSelector random = new RandomSelector();
}
