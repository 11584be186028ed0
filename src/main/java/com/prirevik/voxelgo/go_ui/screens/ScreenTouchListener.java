package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prirevik.voxelgo.shake.RenderRateThread;

import android.support.a.a_2;

/**
 * Installed on the main stage while the screen shows: every touch wakes the render rate thread,
 * as show does. The event is never consumed.
 */
final class ScreenTouchListener extends InputListener {
    ScreenTouchListener(BaseScreen screen) {
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        RenderRateThread renderThread = a_2.a.getBackgroundTask();
        if (renderThread != null) {
            renderThread.markActive();
        }
        return false;
    }
}
