/*
 * Tap handler that replaces the guild summary screen with a new GuildPerkScreen through the
 * screen's screenManager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class BackActionListener extends ClickTapListener {
    private GuildSummaryScreen screen;

    BackActionListener(GuildSummaryScreen screenParam) {
        this.screen = screenParam;
    }

    @Override
    public final void onTap(InputEvent event) {
        // A fresh GuildPerkScreen is built on every tap.
        screen.screenManager.showScreen(new GuildPerkScreen());
    }
}
