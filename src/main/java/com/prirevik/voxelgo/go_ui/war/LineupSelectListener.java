/*
 * Opens the team-choosing screen, built from the owning fortify screen's game data and team type,
 * on a change event; WarTeamPanel attaches it to the lineup button of rows whose lineup already
 * holds heroes.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.GameHolder;

final class LineupSelectListener extends ChangeListener {
    private WarTeamPanel owner;

    LineupSelectListener(WarTeamPanel panel, WarFortifyScreen screen) {
        this.owner = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The panel's owner is read when the event fires, not when the listener is built.
        GameHolder.game.getScreenManager().showScreen(new WarChooseTeamsScreen(this.owner.owner.gameData, this.owner.owner.teamType));
    }
}
