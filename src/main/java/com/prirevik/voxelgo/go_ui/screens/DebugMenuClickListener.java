/*
 * Tap handler that opens a new SupportDialog; it keeps no state and ignores the AccountScreen
 * passed to its constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.SupportDialog;

final class DebugMenuClickListener extends ClickTapListener {
    DebugMenuClickListener(AccountScreen screen) {
    }

    @Override
    public final void onTap(InputEvent waste) {
        new SupportDialog().show();
    }
}
