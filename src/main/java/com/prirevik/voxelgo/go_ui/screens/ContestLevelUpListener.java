package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.ActionConstants;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import events.core.EventListener2;

final class ContestLevelUpListener implements EventListener2 {
    private CombatScreen screen;

    ContestLevelUpListener(CombatScreen screen) {
        this.screen = screen;
    }

    /**
     * The event is posted before the presenter hook and the increment, so listeners see the old
     * turn; startStage then gets the new turn.
     */
    @Override
    public final void onChange(int value) {
        EventBus.post(EventFactory.newGameStateEvent(this.screen.gameState, ActionConstants.ONE));
        this.screen.presenter.beforeStateChange();
        ++this.screen.gameState.turn;
        this.screen.startStage(this.screen.gameState.turn);
        this.screen.presenter.afterStateChange();
    }
}
