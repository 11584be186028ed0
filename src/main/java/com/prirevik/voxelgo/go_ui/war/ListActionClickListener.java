/*
 * Tap handler for the open button of the war box summary. It closes that panel first, then shows
 * the reward pick dialog with the same rewards list.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import java.util.List;

final class ListActionClickListener extends ClickTapListener {

    private List        list;
    private WarSummaryPanel panel;

    ListActionClickListener(WarSummaryPanel panel, List rewards) {
        this.panel = panel;
        this.list = rewards;
    }

    @Override
    public final void onTap(InputEvent ev) {
        panel.close();
        new WarRewardPickDialog(list).show();
    }
}
