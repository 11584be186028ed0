/*
 * Fills all four team panels with random units at one shared random rarity, star count and level,
 * drawn from the screen's Random.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class RandomListener extends ChangeListener {
    private CombatSimConfigScreen screen;

    RandomListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // nextInt(5) + 1 gives 1 to 5 stars, and nextInt(20) + 1 gives levels 1 to 20.
        int stars = this.screen.random.nextInt(5) + 1;
        int level = this.screen.random.nextInt(20) + 1;
        // The index is nextInt(length - 1) + 1, so index 0 is never drawn; with 6 rarities the
        // index runs from 1 to 5.
        ItemRarity rarity = ItemRarity.getCachedValues()[this.screen.random.nextInt(ItemRarity.getCachedValues().length - 1) + 1];

        // Panel indexes 0 to 3 assume buildContent has built all four editors.
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(0), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(1), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(2), rarity, stars, level);
        CombatSimConfigScreen.randomizeTeam(this.screen.random, this.screen.teamPanels.get(3), rarity, stars, level);
    }
}
