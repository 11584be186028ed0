/*
 * Confirm button handler that asks the server to reset the elite level for the stored slot and
 * level, and routes the reply through a ConfirmResultCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ResultCallback;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ConfirmActionListener extends ClickTapListener {

    private PopupDialog parent;
    private int slot;
    private int level;
    /**
     * Package-visible so ConfirmResultCallback can forward the reply to it; it may be null.
     */
    final RequestCallback callback;

    ConfirmActionListener(PopupDialog window, int slot, int level, RequestCallback callback) {
        parent = window;
        this.slot = slot;
        this.level = level;
        this.callback = callback;
    }

    @Override
    public final void onTap(InputEvent event) {
        ServerRequests.resetEliteLevel(slot, level, new ConfirmResultCallback(this));
        // The popup closes right after the request is sent and does not wait for the reply.
        parent.close();
    }
}
