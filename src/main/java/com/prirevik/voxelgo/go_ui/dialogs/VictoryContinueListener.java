/*
 * Tap handler for the victory dialog's continue button; each tap just calls close() on the dialog
 * it was given.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class VictoryContinueListener extends ClickTapListener {
    private VictoryRewardDialog dialog;

    VictoryContinueListener(VictoryRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        // close the visual
        dialog.close();
    }
}
