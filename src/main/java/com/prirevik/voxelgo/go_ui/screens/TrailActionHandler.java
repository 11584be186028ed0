/*
 * Casts each event it receives to NamedTrailAction and hands it to the owning AttackScreen's
 * presenter through createNamedTrail.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.NamedTrailAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Creates the named trail a trail action asks for.
 */
final class TrailActionHandler implements Listener {
    private AttackScreen owner;

    TrailActionHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Any event that is not a NamedTrailAction throws ClassCastException here.
        this.owner.presenter.createNamedTrail((NamedTrailAction) event);
    }
}
