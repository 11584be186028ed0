/*
 * Opens a new AccountLinkPanel for the accounts screen on each tap of its link button, so no panel
 * is reused between taps.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ManageAccountsClickListener extends ClickTapListener {
    
    private ManageAccountsScreen screen;

    ManageAccountsClickListener(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTap(InputEvent event) {
        new AccountLinkPanel(screen).show();
    }
}
