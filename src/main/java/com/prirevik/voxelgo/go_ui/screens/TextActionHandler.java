/*
 * Casts each event it receives to TextAction and hands it to the owning AttackScreen's presenter
 * through spawnAtlasRegionEffect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.TextAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Shows the atlas region quad a text action names.
 */
final class TextActionHandler implements Listener {
    private AttackScreen owner;

    TextActionHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Any event that is not a TextAction throws ClassCastException here.
        this.owner.presenter.spawnAtlasRegionEffect((TextAction) event);
    }
}
