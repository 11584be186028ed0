package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A while after the last round ends, the tutorial banners and arrows are refreshed.
 */
final class ScreenRefreshListener implements TweenCallback {
    private AttackScreen screen;

    ScreenRefreshListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.screen.refreshWidgets();
    }
}
