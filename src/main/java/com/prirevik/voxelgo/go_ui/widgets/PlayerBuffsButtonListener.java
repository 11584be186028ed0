package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

/**
 * Opens the player buffs screen on every change event, tagging the source as MapHUD.
 */
final class PlayerBuffsButtonListener extends ChangeListener {
    PlayerBuffsButtonListener(MapHudGroup hudGroup) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UINavHelper.navigateTo(ScreenType.PLAYER_BUFFS, "MapHUD");
    }
}
