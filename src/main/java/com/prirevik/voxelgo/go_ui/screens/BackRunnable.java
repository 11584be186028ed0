/*
 * Runnable that sends a BACK key-up to the screen manager; ExpeditionDialog schedules it for
 * auto-continue.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Input;
import com.prirevik.voxelgo.GameHolder;

final class BackRunnable implements Runnable {

    BackRunnable(ExpeditionDialog dialog) {}

    @Override
    public final void run() {
        GameHolder.game.getScreenManager().keyUp(Input.Keys.BACK);
    }

}
