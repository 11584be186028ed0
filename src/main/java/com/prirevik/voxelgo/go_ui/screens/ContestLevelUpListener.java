/*
 * On tween completion, posts an actor event for the game state with ActionConstants.ONE. Then,
 * between the presenter's beginTransition and endTransition, it advances gameState.frame and
 * starts that stage.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.ActionConstants;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ContestLevelUpListener implements TweenCallback {
    private CombatScreen screen;

    ContestLevelUpListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int value, BaseTween<?> source) {
        EventBus.post(EventFactory.newActorEvent(this.screen.gameState, ActionConstants.ONE));
        this.screen.presenter.beginTransition();
        // The increment comes before startStage so the new index is passed: frame 2 starts stage
        // 3.
        ++this.screen.gameState.frame;
        this.screen.startStage(this.screen.gameState.frame);
        this.screen.presenter.endTransition();
    }
}
