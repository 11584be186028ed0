/*
 * Opens a WeeklyRewardWidget whenever the daily gift container is tapped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.WeeklyRewardWidget;

final class GiftClickListener extends ClickTapListener {
    GiftClickListener(DailyGiftWidget owner) {
    }

    @Override
    public final void onTap(InputEvent event) {
        // A new dialog is built on every tap, so each tap calls show on a fresh instance.
        new WeeklyRewardWidget().show();
    }
}
