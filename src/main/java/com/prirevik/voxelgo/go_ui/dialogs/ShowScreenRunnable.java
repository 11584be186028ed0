/*
 * Shows a VIP level-up screen once the screen manager is free, retrying until it is.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class ShowScreenRunnable implements Runnable {

    private VipLevelUpScreen screen;

    ShowScreenRunnable(VipLevelUpScreen screen) {
        this.screen = screen;

    }

    @Override
    public final void run() {
        // While the manager is busy, this same runnable is rescheduled one second later, so it
        // polls once per second. refreshWidgets runs only after showScreen has been called.
        if (GameHolder.game.getScreenManager().isBusy())
            UiHelper.runAfterDelay(this, 1f);
        else {
            GameHolder.game.getScreenManager().showScreen(screen);
            screen.refreshWidgets();
        }
    }

}
