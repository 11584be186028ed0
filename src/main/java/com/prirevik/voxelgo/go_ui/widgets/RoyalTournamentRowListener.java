/*
 * Handles taps on a tournament row's button by reading the row's current fields at tap time. A
 * highlighted row opens the lineup screen. With zero attack points it opens the lobby without an
 * arena. Otherwise it opens the teams screen for the row's opponent, passing the attackable flag,
 * the name, yourHighScore and the standing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLineupScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentTeamsScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLobbyScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RoyalTournamentRowListener extends ClickTapListener {

    private RoyalTournamentRow row;
    private boolean attackable;

    RoyalTournamentRowListener(RoyalTournamentRow arenaRow, boolean attackable) {
        super();
        this.row = arenaRow;
        this.attackable = attackable;
    }

    @Override
    public void onTap(InputEvent event) {
        // The highlight check comes first, so the lineup opens even when the player has no attack
        // points.
        if (row.highlighted) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new RoyalTournamentLineupScreen());
        } else if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
            RoyalTournamentLobbyScreen.openWithoutArena();
        } else {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new RoyalTournamentTeamsScreen(row.opponent.playerRow.info.userID, attackable, row.opponent.playerRow.info.name, row.opponent.yourHighScore, row.standing));
        }
    }
}
