/*
 * Listener that the tournament screen registers for NameAction events; it copies the event
 * entity's position into focusPosition, where the next gold chest spawns. The cast expects every
 * event delivered here to be a NameAction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.NameAction;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class TournamentEventListener implements Listener {

    private RoyalTournamentScreen fs;

    TournamentEventListener(RoyalTournamentScreen fs) {
        this.fs = fs;
    }

    @Override
    public void onEvent(PooledEvent event) {
        NameAction nameAction = (NameAction) event;
        // Remember the named unit's position
        fs.focusPosition.set(nameAction.getEntity().getPosition());
    }
}
