/*
 * Forwards every event it receives to the ArenaDialog's updateTimer, so each delivered event
 * refreshes that timer; the event itself is not read.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ExitListener implements Listener {
    
    private ArenaDialog screen;


    ExitListener(ArenaDialog screen) {
        this.screen = screen;
    }


    @Override
    public final void onEvent(PooledEvent event) {
        screen.updateTimer();
    }
}
