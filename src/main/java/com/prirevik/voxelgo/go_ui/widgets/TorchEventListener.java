/*
 * Reacts to counter-change events for one TorchWidget, which subscribes it only while the widget
 * is on a stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class TorchEventListener implements Listener {
    private TorchWidget torchWidget;
    TorchEventListener(TorchWidget widget) {
        torchWidget = widget;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        CounterAction action = (CounterAction) event;

        // In preset mode the widget shows fixed values, so live changes are ignored.
        if (torchWidget.useLiveCount) {
            // The event's count minus one selects the table entry. A value of 2 animates the gauge
            // toward the current fill, 1 only rewrites the count label, and 0 does nothing.
            switch (EventOrdinalMap.eventOrdinalMap[action.getCount() - 1]) {
                case 2:
                    torchWidget.animateTo(torchWidget.getFillFraction(), true);
                    break;
                case 1:
                    torchWidget.updateLabel();
                    break;
                default:
                    break;
            }
        }
    }
}
