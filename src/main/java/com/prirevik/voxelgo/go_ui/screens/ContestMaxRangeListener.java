/*
 * Widens the screen's maxRange from NameAction events whose entity has a model and pending
 * effects, using the text's duration plus 1.0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.NameAction;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ContestMaxRangeListener implements Listener {
    private CombatScreen screen;

    ContestMaxRangeListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast requires that this listener only receives NameAction events; other types throw
        // ClassCastException.
        NameAction action = (NameAction) event;
        if (action.getEntity().getModel() != null && action.getEntity().hasPendingEffects()) {
            float value = action.getEntity().getModel().getDuration(action.getText());
            // Example: duration 2.0 with maxRange 1.5 gives 3.0; entities without pending effects
            // never change maxRange.
            this.screen.maxRange = Math.max(this.screen.maxRange, value + 1.0F);
        }

    }
}
