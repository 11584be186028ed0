/*
 * Delayed task that starts the second reel spinning; DungeonTrapWindow schedules it 0.1 s after
 * building the reels.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;

final class RevealSecondTrapRunnable implements Runnable {
    private TrapChestReel slot2;

    RevealSecondTrapRunnable(DungeonTrapWindow window, TrapChestReel slot2) {
        this.slot2 = slot2;
    }

    @Override
    public final void run() {
        slot2.spin();
    }
}
