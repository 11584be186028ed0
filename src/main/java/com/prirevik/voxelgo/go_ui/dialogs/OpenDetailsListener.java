/*
 * Reacts to a scene2d change event by asking the screen manager to show a new
 * ArenaChallengerScreen built from the ArenaInfo stored at construction, so every event opens a
 * fresh screen from that same message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.ArenaChallengerScreen;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.GameHolder;

final class OpenDetailsListener extends ChangeListener {
    private ArenaInfo message;

    OpenDetailsListener(ModalWindow window, ArenaInfo info) {
        this.message = info;
    }

    @Override
    public final void changed(ChangeEvent event, Actor widget) {
        GameHolder.game.getScreenManager().showScreen(new ArenaChallengerScreen(this.message));
    }
}
