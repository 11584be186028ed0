package com.prirevik.voxelgo.go_ui.dialogs;

import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class ShowScreenRunnable implements Runnable {

    private VipLevelUpScreen screen;

    ShowScreenRunnable(VipLevelUpScreen screen) {
        this.screen = screen;

    }

    @Override
    public final void run() {
        // While the screen manager is busy this re-queues itself every second, with no retry
        // limit.
        if (a_2.a.getScreenManager().isBusy())
            UiHelper.runAfterDelay(this, 1f);
        else {
            a_2.a.getScreenManager().showScreen(screen);
            // Refreshes widgets only after the screen has been shown.
            screen.refreshWidgets();
        }
    }

}
