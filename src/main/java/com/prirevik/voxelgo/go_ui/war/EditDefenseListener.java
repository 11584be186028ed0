/*
 * Opens a new WarDefenseLineupsScreen through the game's screen manager on each tap; the row and
 * screen given to the constructor are ignored.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class EditDefenseListener extends ClickTapListener {
    EditDefenseListener(DefenseTeamRow row, WarCoordinateDefenseScreen screen) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        GameHolder.game.getScreenManager().showScreen(new WarDefenseLineupsScreen());
    }
}
