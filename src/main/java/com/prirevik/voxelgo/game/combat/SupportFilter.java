/*
 * Matches heroes whose kind has the support role. Formation uses it for its last role pick, after
 * the tank and damage picks.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;

final class SupportFilter
implements Predicate<Inventory> {
    SupportFilter() {
    }

    @Override
    public final boolean evaluate(Inventory hero) {
        return UnitStats.getRole(hero.getKind()) == RoleType.SUPPORT;
    }
}
