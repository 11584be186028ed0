package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.go_ui.UiHelper;

final class TimeScaleRepeat implements Runnable {
    @Override
    public final void run() {
        // Posts a timing event and reschedules itself every second until the manager goes
        // inactive.
        if (TimeScaleManager.active) {
            EventBus.post(EventFactory.newTimingEvent());
            UiHelper.runAfterDelay(new TimeScaleRepeat(), 1.0f);
        }
    }
}
