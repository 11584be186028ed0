/*
 * Handles the server's reply to a guild perk upgrade request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.RequestCallback;

final class PurchaseCallback implements RequestCallback
{
    private PerkUpgradeClickListener listener;
    
    PurchaseCallback(final PerkUpgradeClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onResult(final boolean b, final Object o) {
        // Only success acts: the panel closes, then the optional upgrade hook fires with a null
        // event; on failure the panel stays open, and the result object is not read.
        if (b) {
            this.listener.panel.close();
            if (this.listener.panel.upgradeListener != null) {
                this.listener.panel.upgradeListener.onTap(null);
            }
        }
    }
}
