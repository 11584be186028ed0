/*
 * Matches heroes whose kind has the tank role. Formation uses it for its first role pick, before
 * the damage and support picks.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;

final class TankFilter
implements Predicate<Inventory> {
    TankFilter() {
    }

    @Override
    public final boolean evaluate(Inventory hero) {
        return UnitStats.getRole(hero.getKind()) == RoleType.TANK;
    }
}
