/*
 * Handles a tap on the royal attack buy button. It compares the player's diamonds with the current
 * purchase cost. If they fall short it opens a prompt to get more diamonds; otherwise it sends the
 * opponent request and closes the dialog it was built with.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RoyalAttackPurchaseClickListener extends ClickTapListener {

    private RoyalAttackPurchaseDialog dialog;

    RoyalAttackPurchaseClickListener(RoyalAttackPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent event) {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int dbcost = RoyalAttackPurchaseDialog.getRoyalAttackPurchaseCost();
        if (!d.hasCurrency(ResourceType.DIAMONDS, dbcost)) {
            UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToFights", AboutLabels.convertToFightsText);
        } else {
            // Only the local diamond check guards this request, and the dialog closes at once
            // without waiting for a server reply.
            ServerRequests.getRoyalTOpponent(0L, true);
            this.dialog.close();
        }

    }
}
