/*
 * Plays the button sound on a tap of the map HUD's avatar bar, then opens the account screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Extends ClickTapListener, so it reacts through onTap rather than through a ChangeEvent as the
 * other HUD button listeners do.
 */
final class AvatarButtonListener extends ClickTapListener {
    AvatarButtonListener(MapHudGroup hudGroup) {
    }

    @Override
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
        UINavHelper.navigateTo(ScreenType.ACCOUNT);
    }
}
