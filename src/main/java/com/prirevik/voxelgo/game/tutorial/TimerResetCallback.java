package com.prirevik.voxelgo.game.tutorial;

import android.support.a.a_2;

final class TimerResetCallback implements a.a.m {
    @Override
    public void a(int type) {
        a_2.a.getScreenManager().getCurrentScreen().refreshWidgets();
        // Cleared only here. Until this runs, scheduleTimer ignores new requests.
        TutorialManager.timerPending = false;
    }
}
