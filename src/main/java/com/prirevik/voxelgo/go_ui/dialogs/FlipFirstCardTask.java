/*
 * Runnable that starts the given reel spinning; ChestRewardDialog schedules it 0.05s after
 * construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;

final class FlipFirstCardTask implements Runnable {
    private TrapChestReel card;


    FlipFirstCardTask(ChestRewardDialog dialog, TrapChestReel card) {
        this.card = card;
    }


    @Override
    public final void run() {
        this.card.spin();
    }
}
