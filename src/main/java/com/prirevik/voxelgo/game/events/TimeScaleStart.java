package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.go_ui.UiHelper;

final class TimeScaleStart implements Runnable {
    /** The chain this task belongs to, taken when it is made. */
    private final int chain = TimeScaleManager.chain;

    @Override
    public final void run() {
        // First tick, one second after begin; after it the repeating task takes over.
        if (TimeScaleManager.active && this.chain == TimeScaleManager.chain) {
            EventBus.post(EventFactory.newTimingEvent());
            UiHelper.runAfterDelay(new TimeScaleRepeat(), 1.0f);
        }
    }
}
