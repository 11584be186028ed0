package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * Filters the candidate {@link CombatUnit} objects when selecting targets
 * for effects, attacks, and spells.
 * 
 * Instances should store any additional parameters outside of the method
 * call so that the arguments only handle the necessary entities.
 * 
 * Subclasses should not modify the parameters used in the matches() method
 * as any {@link TargetFinder} may hold multiple instances of a
 * TargetPredicate.
 */
public interface TargetPredicate {
	
	/**
	 * Returns <code>true</code> if the given target matches this filter.
	 */
	public boolean matches(BaseEntity ref, CombatUnit other);
}
