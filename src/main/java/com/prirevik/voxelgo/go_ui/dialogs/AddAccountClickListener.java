package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.PlayerInfoPanel;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.GameHolder;

/**
 * Shows a dialog letting the player add a new account when the add button is clicked, or a message instead if the
 * current account has no login linked.
 */
final class AddAccountClickListener extends ClickTapListener {
    
    private ManageAccountsScreen screen;

    AddAccountClickListener(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTap(InputEvent event) {
        boolean foundBlank = false;
        if (screen.response != null) {
            for (UserInfoResponse info : screen.response.userInfos) {
                // Once a blank current account is found the flag stays true; only the current
                // player's own entry is checked.
                foundBlank = GameHolder.game.getPlayer().getUserId() == info.info.userID && PlayerInfoPanel.isBlank(info.privateLoginInfo) || foundBlank;
            }
        }
        if (foundBlank) {
            // A blank current account blocks adding and shows a message instead.
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.blankAccountMessage);
            return;
        }
        new DebugAccountDialog(false).show();
    }
}
