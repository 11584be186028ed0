package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Closes the war box summary without opening any boxes.
 */
final class CloseClickListener2 extends ClickTapListener {

    private WarSummaryPanel panel;

    CloseClickListener2(WarSummaryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent ev) {
        this.panel.close();
    }
}
