package com.prirevik.voxelgo.game.tutorial;

import android.support.a.a_2;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TimerResetCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        a_2.a.getScreenManager().getCurrentScreen().refreshWidgets();
        // Cleared only here. Until this runs, scheduleTimer ignores new requests.
        TutorialManager.timerPending = false;
    }
}
