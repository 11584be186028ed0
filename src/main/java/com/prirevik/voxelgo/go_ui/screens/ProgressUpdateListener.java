package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Threat changes of a unit: the attack screen shows no threat, so they are taken and dropped.
 */
final class ProgressUpdateListener implements Listener {
    ProgressUpdateListener(AttackScreen owner) {
    }

    @Override
    public final void onEvent(PooledEvent event) {
    }
}
