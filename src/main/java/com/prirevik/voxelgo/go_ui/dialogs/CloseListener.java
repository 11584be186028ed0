/*
 * Tap handler that closes the arena dialog and then reports a false result to its listener, if one
 * is set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CloseListener extends ClickTapListener {

    private ArenaDialog owner;

    CloseListener(ArenaDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        owner.close();
        if(owner.listener != null) {
            owner.listener.onResult(false);
        }
    }
}
