/*
 * Shows the loading screen's warning when a LoadingScreen is current and does nothing otherwise;
 * UpdateListener posts it after a boot failure with pending world content.
 */
package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

final class ScreenRefreshRunnable implements Runnable {
    ScreenRefreshRunnable(UpdateListener listener) {
    }

    @Override
    public final void run() {
        if (GameHolder.game.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
        	((LoadingScreen)GameHolder.game.getScreenManager().getCurrentScreen()).showWarning();
        }

    }
}
