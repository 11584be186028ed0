/*
 * Tap listener for the lineup header's aspect diagram; each tap creates and shows a new
 * HelpPagesPanel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;

final class AspectClickListener extends ClickTapListener {

    AspectClickListener(LineupPanel panel) {
    }

    @Override
    public final void onTap(InputEvent event) {
        new HelpPagesPanel().show();
    }
}
