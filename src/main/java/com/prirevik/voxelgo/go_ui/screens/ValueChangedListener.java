/*
 * Event listener that passes each ScaledTargetEvent with a non-zero scale to
 * AttackScreen.recordScaledTargetEvent and drops events whose scale is 0. The cast requires that
 * only that event type reaches it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.ScaledTargetEvent;

final class ValueChangedListener implements Listener {

    private AttackScreen owner;

    ValueChangedListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        ScaledTargetEvent valueEvent = (ScaledTargetEvent) event;
        if (valueEvent.getScale() != 0) {
            this.owner.recordScaledTargetEvent(valueEvent);
        }
    }
}
