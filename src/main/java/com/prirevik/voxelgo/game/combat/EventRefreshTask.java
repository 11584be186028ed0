package com.prirevik.voxelgo.game.combat;

import android.support.a.a_2;

final class EventRefreshTask implements Runnable {
    @Override
    public final void run() {
        // Clearing this lets the next getScheduledSnapshot schedule a new refresh.
        EventManager.scheduledRefreshTime = 0;
        a_2.a.getScreenManager().refreshAll();
    }
}
