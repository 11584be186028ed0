/*
 * Handles the torch panel's buy button. It sends a request to buy one unit of torches, using the
 * panel's current event snapshot. It closes the panel if the player then holds any torches, and
 * redraws the panel's layout either way.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuyTorchesListener extends ClickTapListener {

    private TorchPurchasePanel panel;

    BuyTorchesListener(TorchPurchasePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        ServerRequests.buyTorches(1, panel.state2, null);

        if(GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES) > 0) {
            this.panel.close();
        }

        this.panel.rebuildLayout();
    }
}
