/*
 * Handles taps on the gray fight button shown when an elite stage has no attempts and no resets
 * left, only by showing NO_RESETS_LEFT through the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class InfoMessageListener extends ClickTapListener {
    private CampaignLevelInfoScreen screen;

    InfoMessageListener(CampaignLevelInfoScreen screen) { this.screen = screen; }

    @Override
    public final void onTap(InputEvent event) { screen.showErrorMessageOnce(AboutLabels.NO_RESETS_LEFT); }
}
