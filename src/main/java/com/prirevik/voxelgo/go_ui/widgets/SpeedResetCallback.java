/*
 * Sets HeroSummaryWindow.orbitSpeed to 2 when its tween fires, 0.75 s into the promotion sequence,
 * releasing the cards held still at 0.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SpeedResetCallback implements TweenCallback {
    private HeroSummaryWindow owner;

    SpeedResetCallback(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        this.owner.orbitSpeed = 2.0f;
    }
}
