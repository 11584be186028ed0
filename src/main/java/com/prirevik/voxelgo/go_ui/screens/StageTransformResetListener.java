package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The bottom bar has finished shrinking away: it is drawn untransformed again.
 */
final class StageTransformResetListener implements TweenCallback {
    private AttackScreen screen;

    StageTransformResetListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.screen.bottomTable.setTransform(false);
    }
}
