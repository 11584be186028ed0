/*
 * A debug menu button listener that sends one fixed debug command on every change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: completes the fortress (debug command completeFortress).
 */
final class EndCryptListener extends ChangeListener {
    /**
     * The screen argument is not kept, so the listener carries no state.
     */
    EndCryptListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.debugCommand("completeFortress");
    }
}
