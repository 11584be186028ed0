/*
 * Closes the name change dialog when the cancel button is tapped, without reading or sending the
 * entered name.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NameCloseListener extends ClickTapListener {
    
    private NameChangeDialog dialog;
    
    NameCloseListener(NameChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTap(InputEvent event) {
        dialog.close();
    }
}
