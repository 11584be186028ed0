/*
 * Forwards a tap on the war button panel's back control to the war screen's consumeBackPress, so
 * the screen decides what going back means.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.war.WarScreen.WarButtonPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WarBackClickListener extends ClickTapListener {
    private WarButtonPanel panel;

    WarBackClickListener(WarButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.panel.warScreen.consumeBackPress();
    }
}
