/*
 * Plays one fixed sound each time a scene2d change event reaches the actor this listener is
 * attached to. The sound id is set at construction and read on every change.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.asset.SoundId;

import com.prirevik.voxelgo.GameHolder;

final class ActionRelayListener extends ChangeListener {
    private SoundId target;

    ActionRelayListener(SoundId target) {
        this.target = target;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        GameHolder.game.getSoundManager().play(this.target);
    }
}
