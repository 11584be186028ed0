/*
 * Tap handler that switches the game's screen manager to a new BlockedUsersScreen on each tap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CryptClickListener extends ClickTapListener {
    CryptClickListener(AccountScreen screen) {}

    @Override
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new BlockedUsersScreen());
    }
}
