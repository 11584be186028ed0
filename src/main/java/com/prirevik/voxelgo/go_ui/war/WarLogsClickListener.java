/*
 * Opens the past-wars screen on tap by handing a newly created PastWarsScreen to the game's screen
 * manager.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.war.WarScreen.WarButtonPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WarLogsClickListener extends ClickTapListener {
    WarLogsClickListener(WarButtonPanel panel) {
    }

    @Override
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new PastWarsScreen());
    }
}
