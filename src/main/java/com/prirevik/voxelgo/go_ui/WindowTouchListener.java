/*
 * Main-stage tap listener for an ErrorWindow. With a positive duration, a touch removes the
 * listener and closes the window with result 0. It always returns false, so the touch is never
 * marked as handled by this listener.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class WindowTouchListener extends InputListener {
    private ErrorWindow window;
    private float duration;

    WindowTouchListener(ErrorWindow newWindow, float newDur) {
        window = newWindow;
        duration = newDur;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (duration > 0.0f) {
            com.prirevik.voxelgo.GameHolder.game.getMainStage().removeListener(window.closeListener);
            window.closeWithResult(0, false);
        }
        return false;
    }
}
