/*
 * Starts a PressableStack's press animation on touch down. The release is not handled here: the
 * stack's act finds it by polling.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PressListener extends InputListener {
    private PressableStack stack;

    PressListener(PressableStack stack) {
        this.stack = stack;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer starts a press. Returning true makes this listener the focus for
        // the rest of that touch.
        if (pointer > 0 || !PressableStack.isPressable()) {
            return false;
        }
        stack.pressed = true;
        stack.animatePress();
        return true;
    }
}
