/*
 * Lifts the cast block from units whose kind matches an event's payload. For each matching unit in
 * the game state, it removes all PreventActiveCast buffs and sets energy to 100.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.buff.PreventActiveCast;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.OwnedEvent;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Iterator;

final class PreventCastListener implements Listener {
    private CombatScreen screen;

    PreventCastListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast requires that this listener only receives OwnedEvent instances.
        OwnedEvent ownedEvent = (OwnedEvent) event;
        Iterator<CombatUnit> iterator = this.screen.gameState.units.iterator();

        while (iterator.hasNext()) {
            CombatUnit unit = iterator.next();
            // Matching uses ==, and every matching unit is updated, not just the first.
            if (unit.getUnitData().getKind() == ownedEvent.getPayload()) {
                unit.removeBuffsOfType(PreventActiveCast.class);
                unit.setEnergy(100.0F);
            }
        }

    }
}
