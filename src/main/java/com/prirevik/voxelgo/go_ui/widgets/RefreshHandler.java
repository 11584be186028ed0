/*
 * Refresh callback handed to the hero chooser; it rebuilds the current lineup grid and does
 * nothing while slotGrid is null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.screens.Refreshable;

final class RefreshHandler implements Refreshable {

    private LineupPanel owner;

    RefreshHandler(LineupPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void refresh() {
        if (this.owner.slotGrid != null) {
            this.owner.slotGrid.rebuild();
        }

    }
}
