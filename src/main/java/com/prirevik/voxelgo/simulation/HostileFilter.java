package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.IPariah;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * A target filter that accepts targets hostile to the source: a pariah target always, otherwise a target
 * on the other side, or on the same side while the source is charmed. The source itself never matches.
 */
final class HostileFilter implements TargetPredicate {
	/**
	 * The self check comes first, so even a pariah source never targets itself.
	 */
	@Override
	public final boolean matches(BaseEntity source, CombatUnit target) {
		if (source == target) return false;
		// Pariahs are tested before the charm check, so a charmed source still hits a pariah on
		// either side.
		if (target.hasBuffOfType(IPariah.class)) return true;

		// A charmed source treats its own side as hostile and the other side as not.
		if (source.hasBuffOfType(ICharmed.class)) return source.getLayer() == target.getLayer();

		return source.getLayer() != target.getLayer();
	}
}
