package com.prirevik.voxelgo.assetupdate;

import android.support.game.GameContext;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

/**
 * Posted after a boot failure; refocuses the loading screen only when it is the current screen.
 */
final class ScreenRefreshRunnable implements Runnable {
    ScreenRefreshRunnable(UpdateListener listener) {
    }

    @Override
    public final void run() {
        if (GameContext.AudioService.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
        	((LoadingScreen)GameContext.AudioService.getScreenManager().getCurrentScreen()).acquireFocus();
        }

    }
}
