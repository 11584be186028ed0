/*
 * Confirmation callback for the arena reset purchase dialog: when the player accepts, it asks the
 * server to reset the remaining attempts for the arena type captured at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;

final class ArenaEntryPurchaseCallback implements ConfirmCallback {

    private ArenaPromotionType arenaType;

    ArenaEntryPurchaseCallback(ArenaPromotionType type) {
        arenaType = type;
    }

    @Override
    public void onAccept() {
        ServerRequests.resetArenaChances(arenaType);
    }

}
