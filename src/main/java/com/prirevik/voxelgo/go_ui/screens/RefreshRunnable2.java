package com.prirevik.voxelgo.go_ui.screens;

/**
 * Calls onShowContent on the listener's screen, which rebuilds that screen's content.
 */
final class RefreshRunnable2 implements Runnable {
    private DailyQuestListener listener;

    RefreshRunnable2(DailyQuestListener dailyQuestListener) {
        this.listener = dailyQuestListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.screen.onShowContent();
    }
}
