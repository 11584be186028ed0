/*
 * Scroll pane for the war screen's table that caps horizontal scrolling while the screen is
 * preparing or queued, checking after each frame's normal scroll update.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.WheelScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class WarScrollPane extends WheelScrollPane {
    private WarScreen warScreen;

    public WarScrollPane(WarScreen warScreen, Table table) {
        super(table);
        this.warScreen = warScreen;
        // Overscroll is turned off on both axes, so the pane does not bounce past its edges.
        this.setOverscroll(false, false);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // While the war is only being prepared or queued, scrolling stops at 30%.
        if (this.getScrollPercentX() >= 0.3F && (this.warScreen.warState == WarStatus.PREPPING || this.warScreen.warState == WarStatus.QUEUED)) {
            // updateVisualScroll makes the shown position jump to the clamped value at once
            // instead of easing toward it.
            this.setScrollPercentX(0.3F);
            this.updateVisualScroll();
        }

    }

}
