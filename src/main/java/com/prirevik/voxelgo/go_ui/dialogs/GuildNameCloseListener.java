/*
 * Closes the guild name dialog when the cancel button is tapped, leaving the guild name and
 * influence unchanged.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class GuildNameCloseListener extends ClickTapListener {

    private GuildNameDialog dialog;

    GuildNameCloseListener(GuildNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTap(InputEvent event) {
        dialog.close();
    }
}
