/*
 * Callback that removes a map panel from the screen's coordinate listeners. It reaches the screen
 * through the opener that created it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class DungeonMapPopupCloser implements Callback {
    private DungeonMapPopupOpener opener;
    private DungeonMapPanel popup;

    DungeonMapPopupCloser(DungeonMapPopupOpener opener, DungeonMapPanel popup) {
        this.opener = opener;
        this.popup = popup;
    }

    @Override
    public final void execute() {
        opener.screen.removeCoordinateListener(popup);
    }
}
