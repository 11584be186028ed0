/*
 * Closes a sliding panel when a click lands past the side-dependent threshold in
 * SlidingPanel.isPastThreshold.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.go_ui.ScreenState;

final class PanelClickListener extends ClickListener {
    private SlidingPanel panel;

    PanelClickListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Clicks during the closing animation are ignored, so close is not called again.
        if (this.panel.state != ScreenState.CLOSING) {
            if (this.panel.isPastThreshold(x)) {
                this.panel.close();
            }
        }
    }
}
