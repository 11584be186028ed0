/*
 * Decision dialog for the war preparation prompt with no close button; its back-press handler has
 * an empty body, so pressing back leaves it open.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class WarPrepDialog extends DecisionDialog {
    WarPrepDialog(WarPrepListener listener, CharSequence title, boolean flag) {
        super(title, false);
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    @Override
    public final void onBackPressed() {
    }
}
