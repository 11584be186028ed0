/*
 * Opens the chat screen from the combat HUD's menu button: every change event calls
 * UINavHelper.navigateTo with ScreenType.CHAT and the "MapHUD" argument.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class ChatOpenListener extends ChangeListener {

    ChatOpenListener(CombatHud hud) {
        super();
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UINavHelper.navigateTo( ScreenType.CHAT, "MapHUD" );
    }
}
