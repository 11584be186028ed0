/*
 * Tween callback scheduled by TutorialManager.scheduleTimer; it refreshes the current screen's
 * widgets and clears timerPending so that a later scheduleTimer call can start another timer.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TimerResetCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
        TutorialManager.timerPending = false;
    }
}
