/*
 * Sends the server the unlock message GameHolder builds for the current player and every hero
 * selected on the owning table's screen; setUnit enables the unlock button only for a hero the
 * player lacks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class UnlockUnitListener extends ChangeListener {

    private UnitDetailTable owner;

    UnlockUnitListener(UnitDetailTable owner, final EditHeroesScreen screen) {
        this.owner = owner;
    }

    @Override
    public final void changed(final ChangeEvent event, final Actor actor) {
        GameHolder.sendToServer(GameHolder.debugUnlockHeroes((PlayerContext) GameHolder.game.getPlayer(), owner.screen.selectedHeroes));
    }

}
