/*
 * Each change event shows a newly built ManageAccountsScreen through the game's screen manager,
 * and the listener keeps no state between clicks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;

final class OpenScreenListener extends ChangeListener {

    OpenScreenListener(final AccountScreen screen) { }

    @Override
    public final void changed(final ChangeEvent event, final Actor actor) {
        GameHolder.game.getScreenManager().showScreen(new ManageAccountsScreen());
    }
}
