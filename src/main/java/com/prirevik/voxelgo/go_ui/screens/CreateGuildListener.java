/*
 * Handles taps on the guild search screen's create button by either opening a new guild creation
 * screen or showing an "already in a guild" message.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class CreateGuildListener extends ClickTapListener {
    private GuildSearchScreen screen;

    CreateGuildListener(GuildSearchScreen guildSearchScreen) {
        this.screen = guildSearchScreen;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // A positive getBonusTime() blocks creation and shows the message once; zero or a negative
        // value lets the screen switch happen.
        if (GameHolder.game.getPlayer().getBonusTime() > 0L) {
            this.screen.showErrorMessageOnce(AboutLabels.alreadyInGuildText);
        } else {
            GameHolder.game.getScreenManager().showScreen(new CreateGuildScreen());
        }
    }
}
