/*
 * Counter listener that rebuilds the reward list dialog when the special events counter changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class RefreshListener implements Listener {

    private RewardListDialog owner;

    RefreshListener(RewardListDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast holds because the dialog registers this listener for CounterAction; only a
        // count equal to SPECIAL_EVENTS triggers refresh.
        if(((CounterAction)event).getCount() == CurrencyIds.SPECIAL_EVENTS) {
            owner.refresh();
        }
    }
}
