/*
 * Raises HeroSummaryWindow.orbitSpeed to 3 when its tween fires, 2 s into the promotion sequence,
 * so cards close in on the orbit faster.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SpeedBoostCallback implements TweenCallback {
    private HeroSummaryWindow owner;

    SpeedBoostCallback(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        this.owner.orbitSpeed = 3.0f;
    }
}
