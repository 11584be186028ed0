/*
 * Reacts to a scene2d change event by playing the ui_close_button sound through the game's sound
 * manager, ignoring the event and the actor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.asset.SoundId;

import com.prirevik.voxelgo.GameHolder;

/**
 * The tutorial battle's debug button: it only sounds.
 */
final class ButtonSoundListener extends ChangeListener {
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.getSoundManager().play(SoundId.ui_close_button);
    }
}
