package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;

final class ConfirmStep implements ConfirmCallback {

    final BuyClickListener listener;

    ConfirmStep(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAccept() {
        // Runs only on accept. The outcome is handled in MerchantUnlockCallback.
        ServerRequests.unlockMerchant(this.listener.item, new MerchantUnlockCallback(this));
    }
}
