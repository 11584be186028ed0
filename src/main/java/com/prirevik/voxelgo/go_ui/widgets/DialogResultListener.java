/*
 * Result callback for the war summary dialog that rebuilds the grid of the panel that opened the
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.RequestCallback;

final class DialogResultListener implements RequestCallback {

    /** Reference to event listener */
    private OpenDialogListener parent;

    /** Simple ctor */
    DialogResultListener(OpenDialogListener parent) { this.parent = parent; }

    @Override
    public final void onResult(boolean result, Object data) {
        // Result and data are ignored, so any outcome triggers a rebuild.
        parent.owner.rebuildGrid();
    }

}
