package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class StarUpListener extends ChangeListener {
    private UnitDetailTable owner;

    StarUpListener(UnitDetailTable owner, EditHeroesScreen screen) {
        this.owner = owner;
    }

    /**
     * The star count is written through setStars as getStars() + 1, changing the state directly
     * rather than through GameHolder. setUnit disables this button at 5 stars.
     */
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitData state = owner.getUnitData();
        state.setStars(state.getStars() + 1);
        DebugEditHeroes editHeroes = new DebugEditHeroes();
        editHeroes.heroes.add(GameHelper.stateToUnit(state));
        GameHolder.sendToServer(editHeroes);
    }
}
