/*
 * Receives the unit kind picked for an open slot and sends a POST_HERO player command for it. A
 * JobPostResultCallback redraws the job board when the command succeeds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.go_ui.widgets.UnitTypeListener;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ServerActionType;

final class JobHeroPostCallback implements UnitTypeListener {

    /**
     * Read by JobPostResultCallback to reach the screen that needs redrawing.
     */
    final JobSlotWidget widget;

    JobHeroPostCallback(JobSlotWidget jobSlotWidget, JobBoardScreen jobBoardScreen) {
        this.widget = jobSlotWidget;
    }

    @Override
    public final void onUnitSelected(CharacterType characterType) {
        // Only the command type, the unit kind, the player and the result callback are given; the
        // other arguments are null.
        CommandHandler.handlePlayerCommand(ServerActionType.POST_HERO, characterType, null, this.widget.screen.appContext.getPlayer(), null, null, new JobPostResultCallback(this));
    }
}
