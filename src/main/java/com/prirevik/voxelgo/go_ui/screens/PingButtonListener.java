/*
 * Sends one manual ping through the game each time the time-sync screen's Ping button fires a
 * change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.GameHolder;

final class PingButtonListener extends ChangeListener {
    
    PingButtonListener(TimeSyncScreen incomingScreen) {
        super();
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.sendPing();
    }

}
