/*
 * Confirmation dialog for surrendering that shows no close button and overrides the back action to
 * do nothing.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class SurrenderConfirmDialog extends DecisionDialog {
    SurrenderConfirmDialog(SurrenderListener listener, CharSequence title, boolean closable) {
        super(title, true);
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    @Override
    public final void onBackPressed() {
    }
}
