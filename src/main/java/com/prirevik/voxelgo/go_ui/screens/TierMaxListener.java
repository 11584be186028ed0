/*
 * Sets the selected hero's rarity to the one HeroActions gives its kind at its current level, then
 * sends the edited hero to the server. The level stays unchanged, and setUnit enables this button
 * only while the current rarity is below that level rarity, so the call raises it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class TierMaxListener extends ChangeListener {
    private UnitDetailTable owner;

    TierMaxListener(UnitDetailTable owner, EditHeroesScreen screen) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitData state = owner.getUnitData();
        GameHolder.game.getPlayer();
        GameHolder.raiseHeroRarity(state, HeroActions.getRarityAtLevel(state.getKind(), state.getLevel()));
        DebugEditHeroes editHeroes = new DebugEditHeroes();
        editHeroes.heroes.add(GameHelper.stateToUnit(state));
        GameHolder.sendToServer(editHeroes);
    }
}
