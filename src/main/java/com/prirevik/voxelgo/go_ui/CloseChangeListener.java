/*
 * On any change event, plays the close button sound and then sends a BACK key-up to the screen
 * manager. A close control is thereby handled through the same path as the back key.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.asset.SoundId;

import com.prirevik.voxelgo.GameHolder;

final class CloseChangeListener extends ChangeListener {
    CloseChangeListener() {
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        GameHolder.game.getSoundManager().play(SoundId.ui_close_button);
        GameHolder.game.getScreenManager().keyUp(Keys.BACK);
    }
}
