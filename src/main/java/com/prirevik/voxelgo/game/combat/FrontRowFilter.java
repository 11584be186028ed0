/*
 * Matches heroes whose kind belongs in the front row. Formation uses it to fill the remaining
 * front slots, and pickUnit checks that a slot is free.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.network.messages.PanelSide;

final class FrontRowFilter
implements Predicate<Inventory> {
    FrontRowFilter() {
    }

    @Override
    public final boolean evaluate(Inventory hero) {
        return UnitStats.getPanelSide(hero.getKind()) == PanelSide.FRONT;
    }
}
