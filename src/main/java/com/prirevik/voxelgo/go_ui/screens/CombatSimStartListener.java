/*
 * Handles the combat sim configuration screen's start button. On each change event it checks the
 * event logger's activity flag and either opens a one-button notice or calls startBattle on the
 * screen it was given.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;

import com.prirevik.voxelgo.GameHolder;

/**
 * Starting a battle is refused while external assets are still downloading. A dialog is shown
 * instead.
 */
final class CombatSimStartListener extends ChangeListener {
    private CombatSimConfigScreen screen;

    CombatSimStartListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The event logger is the download tracker here; the debug cache button restarts downloads
        // through this same logger.
        if (GameHolder.game.getEventLogger().isActive()) {
            new OneButtonDialog("Assets Updatings", true).setText("There are still external assets downloading.  Try again in a bit.")
                    .setButtonText("Okay... :(")
                    .open(true);
        } else {
            screen.startBattle();
        }
    }
}
