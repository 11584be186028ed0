package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.go_ui.UiHelper;

final class TimeScaleStart implements Runnable {
    @Override
    public final void run() {
        // First tick, one second after begin; after it the repeating task takes over.
        if (TimeScaleManager.active) {
            EventBus.post(EventFactory.newTimingEvent());
            UiHelper.runAfterDelay(new TimeScaleRepeat(), 1.0f);
        }
    }
}
