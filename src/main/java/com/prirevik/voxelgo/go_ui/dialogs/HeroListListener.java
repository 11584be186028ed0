/*
 * Receives the hire list reply, stores it on the picker screen and rebuilds the grid.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.MessageAction;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class HeroListListener implements Listener {
    private HireHeroPickerScreen screen;

    HeroListListener(HireHeroPickerScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        MessageAction action = (MessageAction) event;
        screen.hireList = action.getMessage();
        // Cleared before the rebuild so an empty reply shows the no-heroes text instead of the
        // loading text.
        screen.showEmptyHint = false;
        screen.onShowContent();
    }
}
