/*
 * Handles touch-down on a HeroPortrait for the first pointer only: it sets pendingBounce, calls
 * pulse, and returns true so this listener receives the rest of that touch. Other pointers return
 * false.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TouchGuardListener extends InputListener {

    private HeroPortrait panel;

    TouchGuardListener(HeroPortrait panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer > 0) {
            return false;
        } else {
            this.panel.pendingBounce = true;
            this.panel.pulse();
            return true;
        }
    }
}
