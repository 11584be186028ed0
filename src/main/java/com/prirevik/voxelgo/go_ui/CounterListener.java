/*
 * Turns counter events into level-up screens. The event's count selects either the team or the VIP
 * level-up screen, and any other count is ignored.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.go_ui.dialogs.TeamLevelUpScreen;
import com.prirevik.voxelgo.go_ui.dialogs.VipLevelUpScreen;

/** Listens for {@link CounterAction} events */
final class CounterListener implements Listener {
    CounterListener(ScreenManager screenManager) {}

    @Override
    public final void onEvent(PooledEvent s) {
        // Any event that is not a CounterAction throws ClassCastException here.
        CounterAction action = (CounterAction)s;
        int count = action.getCount();
        if (count == CurrencyIds.LEVEL_UP_TEAM_LEVEL) {
            // When team level goes up show team level up screen
            new TeamLevelUpScreen(action.getLimit()).scheduleShowWhenReady();
        } else if (count == CurrencyIds.LEVEL_UP_VIP_LEVEL) {
            // The VIP screen takes no limit and uses showWhenReady rather than
            // scheduleShowWhenReady.
            new VipLevelUpScreen().showWhenReady();
        }
    }
}
