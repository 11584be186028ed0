package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.go_ui.UiHelper;

final class TimeScaleRepeat implements Runnable {
    /** The chain this task belongs to, taken when it is made. */
    private final int chain = TimeScaleManager.chain;

    @Override
    public final void run() {
        // Posts a timing event and reschedules itself every second until the manager goes
        // inactive.
        // It also stops once a later begin has started a chain of its own.
        if (TimeScaleManager.active && this.chain == TimeScaleManager.chain) {
            EventBus.post(EventFactory.newTimingEvent());
            UiHelper.runAfterDelay(new TimeScaleRepeat(), 1.0f);
        }
    }
}
