/*
 * Closes the given confirm dialog when its cancel button is tapped, without calling any callback,
 * so the pending action is simply dropped.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CancelClickListener extends ClickTapListener
{
    private ConfirmDialog confirmDialog;
    
    CancelClickListener(ConfirmDialog confirmDialog)
    {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onTap(InputEvent event)
    {
        confirmDialog.close();
    }
}
