package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.asset.SoundId;

import android.support.a.a_2;

/**
 * Change-event form of CloseTapHandler: it plays the close sound and then sends a BACK key-up.
 */
final class CloseChangeListener extends ChangeListener {
    CloseChangeListener() {
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        a_2.a.getSoundManager().play(SoundId.ui_close_button);
        a_2.a.getScreenManager().keyUp(Keys.BACK);
    }
}
