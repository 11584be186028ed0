/*
 * Tap handler for the level-info button: it closes the victory screen and brings
 * CampaignLevelInfoScreen to the top, whereas finishScreen returns to CampaignScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ScreenCloseListener extends ClickTapListener {

    private VictoryScreen screen;

    ScreenCloseListener(VictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.screen.close();
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(CampaignLevelInfoScreen.class);
    }
}
