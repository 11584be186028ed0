/*
 * Navigates to the VIP screen whenever its actor changes, passing an empty string as the second
 * argument; nothing in the chat window is read or changed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class VipOpenListener extends ChangeListener {

    @SuppressWarnings("unused")
    VipOpenListener(ChatWindow fChatWindow) {}

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UINavHelper.navigateTo(ScreenType.VIP, "");
    }
}
