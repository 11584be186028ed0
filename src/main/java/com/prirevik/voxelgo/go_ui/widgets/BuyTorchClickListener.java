/*
 * Opens a new torch purchase dialog on every tap; TorchWidget attaches this to its buy button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.TorchPurchaseDialog;

final class BuyTorchClickListener extends ClickTapListener {
    @Override
    public void onTap(InputEvent event) {
        TorchPurchaseDialog torchPurchaseDialog = new TorchPurchaseDialog();
        torchPurchaseDialog.show();
    }
}
