/*
 * Opens the hero picker when an open slot is tapped. The picker receives the listener that posts
 * the chosen hero.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.widgets.UnitTypeListener;

final class JobSlotOpenListener extends ClickTapListener {

    private UnitTypeListener listener;

    JobSlotOpenListener(JobSlotWidget jobSlotWidget, JobBoardScreen jobBoardScreen, UnitTypeListener unitTypeListener) {
        this.listener = unitTypeListener;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // A new picker is created on each tap. Its unit tap listener later brings JobBoardScreen
        // back to the top before calling this listener.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new JobBoardPickerScreen(this.listener));
    }
}
