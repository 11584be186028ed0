/*
 * Settings button handler from the debug dialog: it opens a new SettingsScreen through the game's
 * screen manager.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.SettingsScreen;

final class OpenStatsListener extends ChangeListener {
    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new SettingsScreen());
    }
}
