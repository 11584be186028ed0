/*
 * Handles the confirm button of a ConfirmDialog by reporting the stored item id to the callback
 * and then closing the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ConfirmClickListener extends ClickTapListener
{
    private ConfirmDialog confirmDialog;
    private LongCallback callback;
    private long itemId;
    
    ConfirmClickListener(ConfirmDialog confirmDialog, LongCallback callback, long itemId)
    {
        this.confirmDialog = confirmDialog;
        this.callback = callback;
        this.itemId = itemId;
    }

    @Override
    public void onTap(InputEvent event)
    {
        // The callback runs before close is called, so the dialog is still open while the callback
        // executes.
        callback.onSelect(itemId);
        confirmDialog.close();
    }
}
