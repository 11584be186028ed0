/*
 * On every hit, calls CombatHelper.disableCastingFreeze on the target; the source and attack info
 * are ignored.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public final class RefreshEffect implements HitListener {

	@Override
	public final void apply(BaseEntity ref, BaseEntity target, AttackInfo other) {
		CombatHelper.disableCastingFreeze(target);
	}
}
