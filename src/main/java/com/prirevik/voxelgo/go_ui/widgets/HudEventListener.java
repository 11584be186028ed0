/*
 * Receives CounterAction events from the EventBus for the map HUD and refreshes the avatar bar for
 * certain action kinds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class HudEventListener implements Listener {
    private MapHudGroup hudGroup;

    HudEventListener(MapHudGroup hudGroup) {
        this.hudGroup = hudGroup;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast assumes the listener is subscribed only for CounterAction. getCount must be at
        // least 1, because it is used, minus one, as an array index.
        CounterAction action = (CounterAction) event;
        // The action type is mapped to its case through the switch table
        switch (CounterActionSwitchMap.CASES[action.getCount() - 1]) {
            // Table entries 1 and 2 refresh the avatar bar, reached through the package-private
            // field. Any other entry is ignored.
            case 1:
            case 2:
                this.hudGroup.avatarButton.refresh();
                return;
            default:
                return;
        }
    }
}
