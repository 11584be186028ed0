package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * A target filter that rejects targets outside the arena bounds and otherwise applies the default filter.
 */
final class ArenaBoundsFilter implements TargetPredicate {
	@Override
	public final boolean matches(BaseEntity source, CombatUnit target) {
		// Only x and y are tested against the bounds. A target outside them is rejected before the
		// default filter is consulted.
		if (!ArenaBounds.bounds.contains(target.getPosition().x, target.getPosition().y)) return false;
		return Targeting.defaultFilter.matches(source, target);
	}
}
