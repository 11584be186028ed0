/*
 * Closes the victory panel on tap without calling the panel's callback, unlike
 * VictoryConfirmListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class DismissListener extends ClickTapListener {
    private VictoryPanel panel;

    DismissListener(VictoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTap(InputEvent event) {
        panel.close();
    }
}
