/*
 * Tap handler for the gray war-stamina button that ChatMessageRow shows when the player can't
 * join; each tap asks the current screen to show the NOT_ENOUGH_WAR_STAMINA error.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NotEnoughStaminaListener extends ClickTapListener {

    NotEnoughStaminaListener(ChatMessageRow row) {}

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.NOT_ENOUGH_WAR_STAMINA);
    }
}
