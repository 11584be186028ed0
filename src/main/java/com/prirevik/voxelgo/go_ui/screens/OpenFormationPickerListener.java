package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.FormationPickerScreen;

/**
 * Tapping opens a new FormationPickerScreen. The screen passed in is not kept.
 */
final class OpenFormationPickerListener extends ClickTapListener {
    OpenFormationPickerListener(final AccountScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        (new FormationPickerScreen()).show();
    }
}
