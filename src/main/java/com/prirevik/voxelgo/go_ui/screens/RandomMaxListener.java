/*
 * Fills all four team panels with random units at fixed top settings, so only the unit types vary
 * from click to click.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class RandomMaxListener extends ChangeListener {
    private CombatSimConfigScreen screen;

    RandomMaxListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The level count, the default rarity and 5 stars are the same values startBattle gives
        // the training dummy.
        int level = TeamLevelStats.getLevelCount();
        ItemRarity rarity = CombatHelper.DEFAULT_COLOR;
        int stars = 5;

        // Unit types still come from the screen's shared Random, so repeated clicks give different
        // lineups with the same settings.
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(0), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(1), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(2), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(3), rarity, stars, level);
    }
}
