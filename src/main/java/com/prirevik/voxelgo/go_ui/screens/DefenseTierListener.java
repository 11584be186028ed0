/*
 * When any of three tab buttons changes, copies the checked tab's index, battle type and defense
 * slot list into the lineup screen's fields, then has the screen show those heroes. Because tab
 * and chooserType are written directly, other screen code reads the selection from them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.BattleType;

/**
 * The three defense lineup tabs of the royal tournament: the checked tab becomes the visible
 * lineup.
 */
final class DefenseTierListener extends ChangeListener {
    private RoyalTournamentLineupScreen screen;
    private Button tier1Button;
    private Button tier2Button;
    private Button tier3Button;

    DefenseTierListener(RoyalTournamentLineupScreen screen, Button tier1Button, Button tier2Button, Button tier3Button) {
        this.screen = screen;
        this.tier1Button = tier1Button;
        this.tier2Button = tier2Button;
        this.tier3Button = tier3Button;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The buttons are checked in order 1, 2, 3, so if several are checked the lowest tier
        // wins. If none is checked, the screen is left unchanged.
        if (this.tier1Button.isChecked()) {
            this.screen.tab = 0;
            this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_1;
            this.screen.setHeroes(this.screen.defenseSlots1);
        } else if (this.tier2Button.isChecked()) {
            this.screen.tab = 1;
            this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_2;
            this.screen.setHeroes(this.screen.defenseSlots2);
        } else if (this.tier3Button.isChecked()) {
            this.screen.tab = 2;
            this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_3;
            this.screen.setHeroes(this.screen.defenseSlots3);
        }
    }
}
