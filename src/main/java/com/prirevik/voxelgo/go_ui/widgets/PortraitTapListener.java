/*
 * Forwards a tap on a HeroPortrait to the portrait's selectionState listener. The listener is read
 * at tap time, so one set later still receives the call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PortraitTapListener extends ClickTapListener {

    private HeroPortrait panel;

    PortraitTapListener(HeroPortrait panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (this.panel.selectionState != null) {
            this.panel.selectionState.onSelected(this.panel);
        }
    }
}
