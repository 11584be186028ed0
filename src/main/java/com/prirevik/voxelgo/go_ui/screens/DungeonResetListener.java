/*
 * Handles taps on the reset button. It asks the server for the screen's current dungeon mode, then
 * disables the button and changes its text to show that the reset is in progress.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class DungeonResetListener extends ClickTapListener {

    private ChooseDungeonScreen screen;
    private TextButton button;

    DungeonResetListener(final ChooseDungeonScreen screen, final TextButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onTap(InputEvent event) {
        ServerRequests.getDungeon(screen.dungeonType);
        // Disabling stops further taps from sending repeat requests; onShowContent gave the button
        // a gray disabled style.
        button.setDisabled(true);
        button.setText(AboutLabels.RESETTING.toString());
    }

}
