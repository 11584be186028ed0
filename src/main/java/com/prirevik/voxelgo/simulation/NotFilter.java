/*
 * Inverts another filter: a target matches exactly when the wrapped ActionFilter rejects it for
 * the same source.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class NotFilter implements TargetPredicate {
	private ActionFilter inner;
	
	NotFilter(ActionFilter f) {
		this.inner = f;
	}
	
	@Override
	public final boolean matches(BaseEntity source, CombatUnit target) {
		return !inner.matches(source, target);
	}
}
