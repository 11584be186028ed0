/*
 * Handles a tap on the stamina buy button. It prices the purchase with the dialog's current event
 * snapshot, then either prompts for more diamonds or sends the buy request. That request carries a
 * callback that reports back through the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaPurchaseClickListener extends ClickTapListener {

    /**
     * Package-visible so that StaminaPurchaseCallback can reach the dialog's callback through this
     * listener.
     */
    final StaminaPurchaseDialog dialog;

    StaminaPurchaseClickListener(StaminaPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int dbcost = this.dialog.computeDiamondCost(StaminaPurchaseDialog.getStaminaPurchaseCost());
        if (!d.hasCurrency(ResourceType.DIAMONDS, dbcost)) {
            UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToStamina", AboutLabels.convertToStaminaText);
        } else {
            ServerRequests.buyStamina(this.dialog.costTable, new StaminaPurchaseCallback(this));
        }

    }
}
