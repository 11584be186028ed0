/*
 * Opens the purchasing screen for its product key and then closes the popup that owns the button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class PurchaseClickListener extends ClickTapListener {
    private PopupDialog parentDialog;
    private String productKey;

    PurchaseClickListener(PopupDialog popupDialog, String str) {
        this.parentDialog = popupDialog;
        this.productKey = str;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // Navigation happens before close, so the popup is still open while the new screen is
        // requested.
        UINavHelper.navigateTo(ScreenType.PURCHASING, this.productKey);
        this.parentDialog.close();
    }
}
