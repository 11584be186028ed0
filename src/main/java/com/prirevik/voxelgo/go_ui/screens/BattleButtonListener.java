/*
 * Checks the three attack teams when Battle is tapped, then sends the player one of three ways: an
 * error for an incomplete team, the lobby screen when no attack points are left, or a fight start.
 * A slot counts as filled only if it is non-null and its kind is not CharacterType.DEFAULT. The
 * tutorial press event fires only when tryStartFight returns true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Handles the footer's Battle button for RoyalTournamentTeamsScreen.
 */
final class BattleButtonListener extends ClickTapListener {
    private RoyalTournamentTeamsScreen screen;

    BattleButtonListener( RoyalTournamentTeamsScreen heroChooser) {
        this.screen = heroChooser;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Every one of the three attack teams needs at least one hero.
        boolean isValid = false;
        int count = 0;
        for (UnitData unit : this.screen.attack1Team) {
            if (unit == null || unit.getKind() == CharacterType.DEFAULT) continue;
            ++count;
        }
        // The checks are nested, so the second and third teams are counted only when the team
        // before them has a hero; any empty team leaves isValid false.
        if (count != 0) {
            int count2 = 0;
            for (UnitData unit : this.screen.attack2Team) {
                if (unit == null || unit.getKind() == CharacterType.DEFAULT) continue;
                ++count2;
            }
            if (count2 != 0) {
                int count3 = 0;
                for (UnitData unit : this.screen.attack3Team) {
                    if (unit == null || unit.getKind() == CharacterType.DEFAULT) continue;
                    ++count3;
                }
                if (count3 != 0) {
                    isValid = true;
                }
            }
        }
        if (!isValid) {
            this.screen.showErrorMessage(AboutLabels.teamsIncompleteError);
        } else if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
            RoyalTournamentLobbyScreen.openWithoutArena();
        } else if (this.screen.tryStartFight()) {
            TutorialEventBuilder.firePressButton(event.getListenerActor());
        }
    }
}
