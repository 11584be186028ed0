/*
 * Widens the screen's maxRange from CaptionAction events: the label's model duration plus 0.5
 * becomes the new maximum if it is larger.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CaptionAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ContestHalfRangeListener implements Listener {
    private CombatScreen screen;

    ContestHalfRangeListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast requires that this listener only receives CaptionAction events; any other event
        // type throws ClassCastException.
        CaptionAction action = (CaptionAction) event;
        if (action.getEntity().getModel() != null) {
            float value = action.getEntity().getModel().getDuration(action.getLabel());
            // Example: duration 2.0 with maxRange 1.0 gives 2.5; with maxRange 3.0 the value stays
            // 3.0.
            this.screen.maxRange = Math.max(this.screen.maxRange, value + 0.5F);
        }

    }
}
