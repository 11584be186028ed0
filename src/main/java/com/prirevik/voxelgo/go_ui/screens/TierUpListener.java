/*
 * Moves the selected hero up one rarity, first lifting its level when the new rarity demands more,
 * then sends the edited hero to the server in a DebugEditHeroes message.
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
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class TierUpListener extends ChangeListener {
    private UnitDetailTable owner;

    TierUpListener(UnitDetailTable owner, EditHeroesScreen screen) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitData state = owner.getUnitData();
        ItemRarity newRarity = GameHelper.enumByOrdinal(ItemRarity.class, state.getRarity().ordinal() + 1, ItemRarity.WHITE);
        // Example: at level 20 with a requirement of 30 for the next rarity, the hero is set to
        // level 30 first; at level 35 the level is kept.
        int levelRequirement = HeroActions.getLevelRequirementForRarity(state.getKind(), newRarity);
        if (levelRequirement > state.getLevel()) {
            GameHolder.game.getPlayer();
            GameHolder.setHeroLevel(state, levelRequirement);
        }
        GameHolder.game.getPlayer();
        // The rarity rises only after the level change, so the hero already meets the new rarity's
        // level requirement.
        GameHolder.raiseHeroRarity(state, newRarity);
        DebugEditHeroes editHeroes = new DebugEditHeroes();
        editHeroes.heroes.add(GameHelper.stateToUnit(state));
        GameHolder.sendToServer(editHeroes);
    }
}
