/*
 * Result handler for the merchant-unlock request sent by ConfirmStep. On success it closes the buy
 * dialog held by the originating BuyClickListener and switches to the merchant screen for that
 * item; a failed request changes nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;

final class MerchantUnlockCallback implements RequestCallback {

    private ConfirmStep step;

    MerchantUnlockCallback(ConfirmStep step) {
        this.step = step;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            this.step.listener.owner.close();
            GameHolder.game.getScreenManager().showScreen(new MerchantScreen(this.step.listener.item));
        }
        
    }
}
