/*
 * Shows which hero is posted in a slot and how long the posting has left when the portrait is
 * tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

final class JobSlotTimerListener extends ClickTapListener {

    private JobSlotWidget widget;

    JobSlotTimerListener(JobSlotWidget jobSlotWidget, JobBoardScreen jobBoardScreen) {
        this.widget = jobSlotWidget;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // The time left is expiresAt minus the server's current time. For example, an expiresAt
        // 90,000 ms ahead of now gives 90,000, which formatDuration turns into readable text. The
        // message is shown through the screen's error message display.
        long remaining = this.widget.slot.expiresAt - TimeUtil.serverNow();
        this.widget.screen.showErrorMessage(AboutLabels.HERO_POSTED_FORMAT.format(LocalizedStrings.getUnitName(this.widget.slot.assignment.heroData.type), LocalizedStrings.formatDuration(remaining)));
    }
}
