/*
 * Tap handler that opens a new WarSummaryPanel, built with false, each time it is tapped; the
 * screen passed to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.war.WarSummaryPanel;

final class CastleWarSummaryListener extends ClickTapListener {

    CastleWarSummaryListener(CastleWarTargetScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        WarSummaryPanel panel = new WarSummaryPanel(false);
        panel.show();
    }
}
