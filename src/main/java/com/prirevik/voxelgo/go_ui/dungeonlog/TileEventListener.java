/*
 * Links the event bus to the map: each PositionAction it receives redraws that cell through
 * refreshTile, which reconfigures the tile from the board's current state with animated
 * transitions.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.PositionAction;

/**
 * Refreshes the tile at the event's position
 * 
 * 
 */
final class TileEventListener implements Listener {
    TileEventListener(DungeonMapWidget widget) {
        owner = widget;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        PositionAction action = (PositionAction) event;
        owner.refreshTile(action.getX(), action.getY());
    }

    private DungeonMapWidget owner;
}
