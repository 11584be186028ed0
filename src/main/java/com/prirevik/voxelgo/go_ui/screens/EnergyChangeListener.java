/*
 * Handles an entity energy event by updating the attack screen's HUD progress for living entities
 * and, when the debug logging flag is on, logging the change with the time remaining.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.FloatEntityEvent;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;

final class EnergyChangeListener implements Listener {
    private AttackScreen screen;

    EnergyChangeListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast is unchecked, so any other event type sent here throws ClassCastException.
        FloatEntityEvent energyEvent = (FloatEntityEvent) event;
        BaseEntity entity = energyEvent.getEntity();
        long tickStamp = entity.getTickStamp();
        // An entity at health 0 or below skips the HUD update but is still logged.
        if (entity.getHealth() > 0.0F) {
            this.screen.hud.setHeroProgress(tickStamp, entity.getEnergy(), true);
        }

        // The message is built on every event, even when logging is off.
        String message = energyEvent.getEntity() + " had an energy change of " + energyEvent.getValue()
                + ". New Energy: " + energyEvent.getEntity().getEnergy();
        if (DebugFlags.flagValues.get(DebugFlag.DEBUG_LOGGING)) {
            DebugLog.log("Entity Energy Change", message, this.screen.timeRemaining);
        }

    }
}
