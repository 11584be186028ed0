/*
 * Delayed task that starts the third reel spinning; DungeonTrapWindow schedules it 0.15 s after
 * building the reels.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;

final class RevealThirdTrapRunnable implements Runnable {
    private TrapChestReel slot3;

    RevealThirdTrapRunnable(DungeonTrapWindow window, TrapChestReel slot3) {
        this.slot3 = slot3;
    }

    @Override
    public final void run() {
        slot3.spin();
    }
}
