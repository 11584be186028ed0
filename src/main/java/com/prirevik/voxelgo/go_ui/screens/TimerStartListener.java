package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs once the last wave is over: ends the battle, won when no enemy is left.
 */
final class TimerStartListener implements TweenCallback {
    private AttackScreen screen;

    TimerStartListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.screen.endBattle(!this.screen.gameState.anyEnemyAlive(), false);
    }
}
