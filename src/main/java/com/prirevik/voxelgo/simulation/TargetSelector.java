package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * Selects a single target from a list of candidates.
 */
public interface TargetSelector {
	/**
	 * ref is the selecting entity; candidates are those left after the finder's filters.
	 */
	public CombatUnit select(BaseEntity ref, Array<CombatUnit> candidates);
}
