/*
 * Forwards a reset reply to the listener's callback when one is set, then always asks the current
 * screen to show its content again.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ResultCallback;

final class ConfirmResultCallback implements ResultCallback {

    private ConfirmActionListener parent;

    ConfirmResultCallback(ConfirmActionListener listener) {
        parent = listener;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if(parent.callback != null) {
            parent.callback.onResult(success, result);
        }
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().onShowContent();
    }
}
