/*
 * Moves from the season rank dialog to the reward dialog: on tap it opens a WarRewardDialog for
 * the same season result, passes the caller's callback on, and then closes the rank dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

final class WarRankClickListener extends ClickTapListener {
    private WarRankDialog dialog;
    private WarSeasonResult info;
    private Callback screen;

    WarRankClickListener(WarRankDialog dialog, WarSeasonResult info, Callback screen) {
        this.dialog = dialog;
        this.info = info;
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        WarRewardDialog rewardDialog = new WarRewardDialog(this.info);
        rewardDialog.withCallback(this.screen);
        rewardDialog.show();
        this.dialog.close();
    }
}
