/*
 * Opens the royal tournament lobby screen for the tournament info given at construction, whenever
 * the card's attack button reports a change.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLobbyScreen;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class BattleDetailsListener extends ChangeListener {

    private RoyalTournamentInfo entry;

    BattleDetailsListener(RoyalTournamentCard aThis, RoyalTournamentInfo card) {
        entry = card;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        RoyalTournamentLobbyScreen.tryOpen(entry);
    }
}
