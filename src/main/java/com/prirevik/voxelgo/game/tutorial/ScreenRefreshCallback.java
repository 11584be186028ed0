package com.prirevik.voxelgo.game.tutorial;

import android.support.a.a_2;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Scheduled by scheduleFinalStep to refresh buttons after one second.
 */
final class ScreenRefreshCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        a_2.a.getScreenManager().getCurrentScreen().refreshButtons();
    }
}
