/*
 * Opens an info dialog for the WAR navigation target on every tap, building a new InfoDialog each
 * time rather than reusing one.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.war.WarScreen.WarButtonPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.InfoDialog;
import com.prirevik.voxelgo.network.messages.NavigationTarget;

final class WarHelpClickListener extends ClickTapListener {
    WarHelpClickListener(WarButtonPanel panel) {
    }

    @Override
    public final void onTap(InputEvent event) {
        NavigationTarget target = NavigationTarget.WAR;
        InfoDialog dialog = new InfoDialog(target);
        dialog.show();
    }
}
