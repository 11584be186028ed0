package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

/** Navigates to the chat screen, tagged as coming from the map HUD */
final class MapHudChatListener extends ChangeListener {
    /**
     * The panel argument is not kept.
     */
    MapHudChatListener(GuildChatPanel panel) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // "MapHUD" is passed as the navigation source tag.
        UINavHelper.navigateTo(ScreenType.CHAT, "MapHUD");
    }
}
