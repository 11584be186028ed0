/*
 * Tap handler for the enabled war-stamina button in ChatMessageRow; each tap opens a new
 * WarStaminaDialog for the stored entry's inner message and shows it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog;

final class WarStaminaClickListener extends ClickTapListener {
    private ChatEntry message;
    
    WarStaminaClickListener(ChatMessageRow row, ChatEntry message) {
        this.message = message;
    }

    @Override
    public final void onTap(InputEvent event) {
        new WarStaminaDialog(this.message.message).show();
    }
}
