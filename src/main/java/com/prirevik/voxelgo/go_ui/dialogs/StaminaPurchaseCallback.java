/*
 * Receives the server result of a stamina purchase and passes it to the dialog's own callback when
 * one was given. It plays the stamina purchase sound only on success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.RequestCallback;

final class StaminaPurchaseCallback implements RequestCallback {
    private StaminaPurchaseClickListener clickListener;

    StaminaPurchaseCallback(StaminaPurchaseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        // This null check lets the dialog be opened without a caller callback.
        if (this.clickListener.dialog.callback != null) {
            this.clickListener.dialog.callback.onResult(success, result);
        }

        if (success) {
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.buy_stamina);
        }

    }
}
