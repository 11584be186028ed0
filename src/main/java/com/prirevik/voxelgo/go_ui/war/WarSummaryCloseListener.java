/*
 * Tap handler for the close button of the war box summary panel; each tap simply closes that
 * panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WarSummaryCloseListener extends ClickTapListener {

    private WarSummaryPanel panel;

    WarSummaryCloseListener(WarSummaryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent ev) {
        this.panel.close();
    }
}
