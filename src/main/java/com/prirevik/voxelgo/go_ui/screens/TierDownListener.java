/*
 * Lowers the selected hero's rarity by one step and sends the edited hero to the server in a
 * DebugEditHeroes message. setUnit disables the down button at WHITE, so the step starts above the
 * lowest rarity.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class TierDownListener extends ChangeListener {
    private UnitDetailTable owner;

    TierDownListener(UnitDetailTable owner, EditHeroesScreen screen) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitData state = owner.getUnitData();
        GameHolder.game.getPlayer();
        // The target is the rarity whose ordinal is one below the current one, with WHITE passed
        // as the default, and the hero's level is left as it is.
        GameHolder.lowerHeroRarity(state, GameHelper.enumByOrdinal(ItemRarity.class, state.getRarity().ordinal() - 1, ItemRarity.WHITE));
        DebugEditHeroes editHeroes = new DebugEditHeroes();
        editHeroes.heroes.add(GameHelper.stateToUnit(state));
        GameHolder.sendToServer(editHeroes);
    }
}
