package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Input;
import android.support.a.a_2;

final class BackRunnable implements Runnable {

    BackRunnable(ExpeditionDialog dialog) {}

    /**
     * Sends the same back key-up as the continue button, run after the dialog's delay.
     */
    @Override
    public final void run() {
        a_2.a.getScreenManager().keyUp(Input.Keys.BACK);
    }

}
