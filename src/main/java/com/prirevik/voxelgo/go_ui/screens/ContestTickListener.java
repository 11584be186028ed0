package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Starts the screen's victory sequence when the tween fires.
 */
final class ContestTickListener implements TweenCallback {
    private CombatScreen screen;

    ContestTickListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int value, BaseTween<?> source) {
        this.screen.startVictory();
    }
}
