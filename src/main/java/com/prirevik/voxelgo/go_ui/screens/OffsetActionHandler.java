/*
 * Forwards each event to the owning attack screen's presenter, which spawns the effect tied to the
 * offset action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.OffsetAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Spawns the effect an offset action attaches to its entity.
 */
final class OffsetActionHandler implements Listener {
    private AttackScreen owner;

    OffsetActionHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast throws ClassCastException if this listener is ever given an event that is not
        // an OffsetAction.
        this.owner.presenter.spawnAttachedEffect((OffsetAction) event);
    }
}
