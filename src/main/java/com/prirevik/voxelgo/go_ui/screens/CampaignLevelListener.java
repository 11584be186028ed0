/*
 * Tap handler bound to one level number at construction. A tap stores that number in the screen's
 * campaignLevel, which the Go listener later sends as LEVEL.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CampaignLevelListener extends ClickTapListener {
    private CompleteCampaignDebugScreen screen;
    private int level;

    CampaignLevelListener(final CompleteCampaignDebugScreen screen, final int level) {
        this.screen = screen;
        this.level = level;
    }

    @Override
    public final void onTap(final InputEvent event) {
        this.screen.campaignLevel = this.level;
    }
}
