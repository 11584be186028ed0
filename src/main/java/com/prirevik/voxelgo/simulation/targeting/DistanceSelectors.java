/*
 * Shared stateless selectors that return the nearest or the farthest target from the source.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation.TargetSelector;

public final class DistanceSelectors {
   public static final TargetSelector nearest = new NearestSelector();
   public static final TargetSelector farthest = new FarthestSelector();
}
