package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The bottom bar has finished growing in: it is drawn untransformed again.
 */
final class TransformResetListener implements TweenCallback {
    private AttackScreen screen;

    TransformResetListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.screen.bottomTable.setTransform(false);
    }
}
