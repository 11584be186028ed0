/*
 * When the tween fires, interrupts the actions of the units held in the screen's game state,
 * through GameHolder.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ContestSlotListener implements TweenCallback {
    private CombatScreen screen;

    ContestSlotListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int value, BaseTween<?> source) {
        com.prirevik.voxelgo.GameHolder.interruptActions(this.screen.gameState.units);
    }
}
