package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionWindow;

final class RefreshListener extends ClickTapListener {
    final ExpeditionPanel panel;

    RefreshListener(ExpeditionPanel panel, ExpeditionOverviewScreen context) {
        super();
        this.panel = panel;
    }

    /**
     * A reset count of zero or less shows the no-resets message. Otherwise the reset window opens,
     * and its choice goes to ResetExpeditionCallback.
     */
    @Override
    public final void onTap(InputEvent event) {
        int token = GameHelper.expeditionResetCount(panel.context.appContext.getPlayer());
        if (token <= 0) {
            panel.context.showErrorMessage(AboutLabels.noResetsLeft);
            return;
        }
        new ExpeditionWindow(token >= 0, new ResetExpeditionCallback(this)).show();
    }
}
