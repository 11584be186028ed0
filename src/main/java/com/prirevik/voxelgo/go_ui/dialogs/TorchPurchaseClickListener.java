/*
 * Sends a purchase for one batch of torches using the dialog's event snapshot, then closes the
 * dialog without checking diamonds first.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class TorchPurchaseClickListener extends ClickTapListener {

    private TorchPurchaseDialog dialog;

    TorchPurchaseClickListener(TorchPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Buys one batch of torches without a result callback, then closes
        ServerRequests.buyTorches(1, dialog.costTable, null);
        dialog.close();
    }

}
