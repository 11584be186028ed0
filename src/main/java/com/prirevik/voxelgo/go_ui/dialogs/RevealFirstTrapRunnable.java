/*
 * Delayed task that starts the first reel spinning; DungeonTrapWindow schedules it 0.05 s after
 * building the reels.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;

final class RevealFirstTrapRunnable implements Runnable {
    private TrapChestReel slot1;

    RevealFirstTrapRunnable(DungeonTrapWindow window, TrapChestReel slot1) {
        this.slot1 = slot1;
    }

    @Override
    public final void run() {
        slot1.spin();
    }
}
