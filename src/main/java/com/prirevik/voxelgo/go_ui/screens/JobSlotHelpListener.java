/*
 * Opens the VIP upsell window for a locked slot when its portrait is tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;

final class JobSlotHelpListener extends ClickTapListener {

    private JobSlotWidget widget;

    JobSlotHelpListener(JobSlotWidget jobSlotWidget, JobBoardScreen jobBoardScreen) {
        this.widget = jobSlotWidget;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // requiredLevel came from getFirstLevelWithAmount when the board built the slot, so the
        // window names the level that unlocks this slot.
        new VipUpsellWindow(this.widget.slot.requiredLevel, AboutLabels.VIP_UPSELL_REASON.toString()).show();
    }
}
