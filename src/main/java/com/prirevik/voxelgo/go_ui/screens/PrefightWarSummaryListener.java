/*
 * Tap handler that opens a freshly built war summary panel on every tap; the screen passed to its
 * constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.war.WarSummaryPanel;

final class PrefightWarSummaryListener extends ClickTapListener {
    PrefightWarSummaryListener(HeroChooserScreen heroChooserScreen) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        new WarSummaryPanel(true).show();
    }
}
