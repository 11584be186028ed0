/*
 * Pooled event holding only a player context, which is also its key; reset drops that reference so
 * a reused instance starts empty.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.PooledEvent;

public class TutorialStateHolder extends PooledEvent {
    private PlayerContext gameState;

    public TutorialStateHolder(PlayerContext gameState) {
        this.gameState = gameState;
    }

    @Override
    public void reset() {
        this.gameState = null;
    }

    @Override
    public final Object getKey() {
        return this.gameState;
    }
}
