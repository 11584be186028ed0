package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.game.ServerRequests;

/**
 * Runs once a day to refresh the special events.
 */
final class DayResetTask extends Timer.Task {

    DayResetTask(DailyTimer timer) {

    }

    @Override
    public final void run() {
        // Runs on each daily tick; ServerRequests decides whether to refresh.
        ServerRequests.refreshSpecialEventsIfDue();
    }
}
