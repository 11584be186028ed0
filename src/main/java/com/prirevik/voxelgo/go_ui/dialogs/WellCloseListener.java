/*
 * Close button handler for the well panel's drank state; a tap only closes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WellCloseListener extends ClickTapListener {

    private WellPanel owner;

    WellCloseListener(WellPanel panel) {
        owner = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        owner.close();
    }
}
