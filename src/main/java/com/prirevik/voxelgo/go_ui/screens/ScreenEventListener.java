/*
 * Event listener that launches the effect carried by an EffectAction. It does so only once the
 * AttackScreen's turn has started and only when there is an effect; any other event type fails the
 * cast.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.EffectAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ScreenEventListener implements Listener {

    private AttackScreen screen;

    ScreenEventListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {

        EffectAction action = (EffectAction)event;
        // Effects that arrive before turnStarted is set are dropped, not queued.
        if(this.screen.turnStarted && action.getEffect() != null) {
            action.getEffect().launch();
        }

    }
}
