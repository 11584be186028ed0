/*
 * Handles a tap on a button by firing the tutorial press-button event for that button and then
 * showing a new SettingsScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestButtonClickListener extends ClickTapListener {
    private Button button;

    ContestButtonClickListener(AccountScreen screen, Button button) {
        this.button = button;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The tutorial event is fired before the screen change, while the button is still part of
        // the current screen.
        TutorialEventBuilder.firePressButton(this.button);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new SettingsScreen());
    }
}
