package com.prirevik.voxelgo.assetupdate;

import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

/**
 * Posted after a boot failure; refocuses the loading screen only when it is the current screen.
 */
final class ScreenRefreshRunnable implements Runnable {
    ScreenRefreshRunnable(UpdateListener listener) {
    }

    @Override
    public final void run() {
        if (a_2.a.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
        	((LoadingScreen)a_2.a.getScreenManager().getCurrentScreen()).showWarning();
        }

    }
}
