/*
 * Fires when a scheduled event refresh runs: clears the pending marker and refreshes all screens.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.GameHolder;

final class EventRefreshTask implements Runnable {
    @Override
    public final void run() {
        EventManager.scheduledRefreshTime = 0;
        GameHolder.game.getScreenManager().refreshAll();
    }
}
