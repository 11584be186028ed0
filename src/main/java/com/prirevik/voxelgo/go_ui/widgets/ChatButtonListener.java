/*
 * Opens the chat screen each time the map HUD's chat button fires a change event, passing "MapHUD"
 * as the second navigation argument.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class ChatButtonListener extends ChangeListener {
    ChatButtonListener(MapHudGroup hudGroup) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UINavHelper.navigateTo(ScreenType.CHAT, "MapHUD");
    }
}
