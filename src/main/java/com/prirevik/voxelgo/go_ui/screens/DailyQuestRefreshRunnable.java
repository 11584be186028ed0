/*
 * Runnable that rebuilds a screen's content by calling onShowContent on the screen reached through
 * the given DailyQuestListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DailyQuestRefreshRunnable implements Runnable {
    private DailyQuestListener listener;

    DailyQuestRefreshRunnable(DailyQuestListener dailyQuestListener) {
        this.listener = dailyQuestListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.screen.onShowContent();
    }
}
