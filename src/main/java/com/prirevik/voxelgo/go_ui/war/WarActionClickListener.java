/*
 * On tap, sends the spinner's chosen stamina amount as a donation to targetId, with no callback.
 * When no war is active it shows an error instead.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class WarActionClickListener extends ClickTapListener {
    private WarStaminaDialog owner;
    private long targetId;
    private StaminaSpinner entry;

    WarActionClickListener(WarStaminaDialog owner, long targetId, StaminaSpinner entry) {
        this.owner = owner;
        this.targetId = targetId;
        this.entry = entry;
    }

    @Override public void onTap(InputEvent event) {
        if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() == null)
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.noActiveWar);
        else
            ServerRequests.warDonateStamina(com.prirevik.voxelgo.GameHolder.game.getActiveWar(), targetId, entry.getValue(), null);

        // The dialog is dismissed in both branches, so the error case closes it too.
        owner.dismiss();
    }
}
