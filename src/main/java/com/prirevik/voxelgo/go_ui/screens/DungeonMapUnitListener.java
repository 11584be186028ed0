/*
 * Move behavior for combat units that does nothing on update. When a unit goes idle, it refreshes
 * that unit on the screen and queues a new idle action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.ai.MoveBehavior;

final class DungeonMapUnitListener implements MoveBehavior {
    private DungeonMapScreen screen;

    DungeonMapUnitListener(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void update(CombatUnit combatUnit) {
    }

    @Override
    public final void idle(CombatUnit unit) {
        this.screen.refreshUnit(unit, true);
        // The new idle action is created with Integer.MAX_VALUE, the largest int, as its second
        // argument.
        unit.addSyncAction(SimulationFactory.createIdle(unit, Integer.MAX_VALUE));
    }
}
