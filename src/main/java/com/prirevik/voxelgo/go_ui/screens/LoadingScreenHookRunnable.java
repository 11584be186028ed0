/*
 * Runs once when loading is done. It stops profiling and prints its report, and shows the start
 * screen unless the tutorial suppresses it. It then starts the content download after a delay,
 * posts the START_APP tutorial event, and schedules SocialHookupRunnable 3.0 later.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiHelper;

import java.util.concurrent.TimeUnit;

final class LoadingScreenHookRunnable implements Runnable {

    final LoadingScreen loadingScreen;
    /** The same screen, under the name the sign-in listeners reach it by. */
    final LoadingScreen screen;

    LoadingScreenHookRunnable(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
        this.screen = loadingScreen;
    }

    @Override
    public final void run() {
        System.out.println("LoadingScreen Callback Hook Executing");
        PerfStats.disable();
        PerfStats.disable();
        PerfStats.printReport();
        System.out.println("Checking for Suppress Normal Screen");
        // When the tutorial has an action for SUPPRESS_NORMAL_SCREEN, no screen is pushed here.
        if (!TutorialManager.hasActAvailableFor(this.loadingScreen.appContext.getPlayer(), ActionId.SUPPRESS_NORMAL_SCREEN)) {
            System.out.println("Pushing Start Screen");
            this.loadingScreen.screenManager.showScreen(this.loadingScreen.appContext.getLoadingScreen());
        }
        System.out.println("Starting async content download");
        // TimeUnit turns 3 seconds into 3000 ms for startDelayed.
        this.loadingScreen.appContext.getEventLogger().startDelayed(TimeUnit.SECONDS.toMillis(3));
        System.out.println("Dispatch START_APP Tutorial Event");
        EventBus.post(EventFactory.newContextEvent(this.loadingScreen.appContext.getPlayer(), TutorialEvent.START_APP));
        System.out.println("Scheduling Social Data Hookup");
        UiHelper.runAfterDelay(new SocialHookupRunnable(this), 3.0f);
        System.out.println("Set Booted");
        GameMain appContext = this.loadingScreen.appContext;
    }
}
