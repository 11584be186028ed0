/*
 * Refreshes the challenges screen's raid buttons whenever a counter event reports the RAID_BUTTONS
 * counter.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.objects.CounterType;

final class ChallengeEventListener implements Listener {

    private ChallengesModeScreen screen;

    ChallengeEventListener(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast relies on this listener being registered only for CounterAction events; the
        // null check ignores events that arrive before buildContent has created the view.
        if(((CounterAction)event).getCount() == CounterType.RAID_BUTTONS && this.screen.challengeView != null) {
            this.screen.challengeView.refreshButtons();
        }
    }
}
