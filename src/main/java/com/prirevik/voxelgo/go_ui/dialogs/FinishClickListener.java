/*
 * Closes the popup dialog it was built with on any tap, with no checks, leaving close handling to
 * the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class FinishClickListener extends ClickTapListener {
    private PopupDialog panel;

    FinishClickListener(PopupDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.panel.close();
    }
}
