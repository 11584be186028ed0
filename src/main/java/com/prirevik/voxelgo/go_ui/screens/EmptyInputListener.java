/*
 * Tap listener built from a perk screen that it does not keep; its onTap takes no action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class EmptyInputListener extends ClickTapListener {
    EmptyInputListener(GuildPerkScreen guildPerkScreen) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
    }
}
