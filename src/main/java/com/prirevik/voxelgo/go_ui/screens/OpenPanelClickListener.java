/*
 * Tap listener on the debug menu that opens a new PopupDialog, built with its no-argument
 * constructor, on every tap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;

final class OpenPanelClickListener extends ClickTapListener {
    OpenPanelClickListener(DebugMenuScreen screen2) {
    }

    @Override // com.prirevik.voxelgo.go_ui.ClickTapListener
    public final void onTap(InputEvent inputEvent) {
        new PopupDialog().show();
    }
}
