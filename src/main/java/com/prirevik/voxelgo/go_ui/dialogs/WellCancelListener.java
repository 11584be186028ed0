/*
 * Leave button handler from the well panel's button row; a tap closes the panel and sets no
 * reward.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WellCancelListener extends ClickTapListener {

    private WellPanel owner;

    WellCancelListener(WellPanel panel) {
        owner = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        owner.close();
    }
}
