/*
 * Matches heroes whose kind has the damage role. Formation calls it twice in a row so that two
 * damage heroes are picked.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;

final class DamageFilter
implements Predicate<Inventory> {
    DamageFilter() {
    }

    @Override
    public final boolean evaluate(Inventory hero) {
        return UnitStats.getRole(hero.getKind()) == RoleType.DAMAGE;
    }
}
