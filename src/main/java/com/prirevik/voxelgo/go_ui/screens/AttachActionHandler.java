package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.AttachAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Spawns the particle effect an attach action places on its entity.
 */
final class AttachActionHandler implements Listener {
    private AttackScreen owner;

    AttachActionHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.owner.presenter.spawnEntityEffect((AttachAction) event);
    }
}
