/*
 * Posted once the main screen starts loading. It resumes profiling and zeroes lastAssetProgress so
 * later progress changes start from a new baseline.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.PerfStats;

final class LoadingStartRunnable implements Runnable {

    private LoadingScreen loadingScreen;

    LoadingStartRunnable(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public final void run() {
        PerfStats.enable();
        this.loadingScreen.lastAssetProgress = 0.0f;
    }
}
