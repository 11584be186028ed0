/*
 * Tickable that, on each tick, selects its target cell on the screen. It does this only while the
 * screen's mode equals 2.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.Tickable;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;

final class DungeonMapStateCallback implements Tickable {
    private DungeonMapScreen screen;
    private DungeonObject target;
    private PlacedEntity unit;

    DungeonMapStateCallback(DungeonMapScreen screen, DungeonObject cell, PlacedEntity unit) {
        this.screen = screen;
        this.target = cell;
        this.unit = unit;
    }

    @Override
    public final void tick() {
        // In any other mode the tick leaves the screen unchanged.
        if (this.screen.mode == 2) {
            this.screen.selectCell(this.target);
        }
    }
}
