package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.LanguagePickerDialog;

/**
 * Tapping opens a new LanguagePickerDialog. The screen passed in is not kept.
 */
final class OpenLanguagePickerListener extends ClickTapListener {
    OpenLanguagePickerListener(final AccountScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        (new LanguagePickerDialog()).show();
    }
}
