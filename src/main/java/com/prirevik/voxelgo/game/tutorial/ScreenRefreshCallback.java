/*
 * Tween callback that refreshes the current screen's buttons; TutorialManager.scheduleFinalStep
 * fires it one second after scheduling.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ScreenRefreshCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameHolder.game.getScreenManager().getCurrentScreen().refreshButtons();
    }
}
