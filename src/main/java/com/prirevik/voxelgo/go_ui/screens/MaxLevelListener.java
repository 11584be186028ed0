/*
 * Raises the selected hero straight to the highest allowed level and sends the edited hero to the
 * server. The cap is the smaller of the unit level limit and the team limit for the session size,
 * the same cap setUnit uses to enable the MAX button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class MaxLevelListener extends ChangeListener {
    private UnitDetailTable owner;

    MaxLevelListener(UnitDetailTable owner, EditHeroesScreen screen) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitData state = owner.getUnitData();
        // Example: a unit limit of 100 and a team limit of 60 give a cap of 60, so a level 40 hero
        // becomes level 60.
        int maxHeroLevel = Math.min(UnitStats.getMaxLevel(), TeamLevelStats.getMaxHeroLevel(owner.screen.gameSession.getSize()));
        // At or above the cap nothing changes and no message is sent.
        if (maxHeroLevel > state.getLevel()) {
            GameHolder.game.getPlayer();
            GameHolder.setHeroLevel(state, maxHeroLevel);
            DebugEditHeroes editHeroes = new DebugEditHeroes();
            editHeroes.heroes.add(GameHelper.stateToUnit(state));
            GameHolder.sendToServer(editHeroes);
        }
    }
}
