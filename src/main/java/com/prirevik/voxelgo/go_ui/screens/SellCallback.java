/*
 * Runs after the sell dialog finishes. If none of the item remain, it clears the selection; it
 * then refreshes the item screen so the first visible item is selected instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.Callback;

final class SellCallback implements Callback {
    private SellClickListener listener;

    SellCallback(SellClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        if (GameHolder.game.getPlayer().getCountOfTier(this.listener.item) <= 0) {
            this.listener.screen.selectedItem = null;
        }
        this.listener.screen.onShowContent();
    }
}
