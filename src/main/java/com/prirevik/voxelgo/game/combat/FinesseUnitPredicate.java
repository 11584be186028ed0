/*
 * Accepts inventory entries whose kind UnitStats tags as FINESSE. A null entry yields false, not
 * an exception.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.network.messages.HeroTag;

final class FinesseUnitPredicate implements StatMatcher<Inventory> {

	@Override
    public final boolean matches(Inventory value) {
		return value != null && UnitStats.getHeroTag(value.getKind()) == HeroTag.FINESSE;
    }
	
}
