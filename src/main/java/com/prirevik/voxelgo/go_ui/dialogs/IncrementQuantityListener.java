/*
 * Raises the sale quantity of an ItemBuyDialog by one when a hold on the plus button ends, keeps
 * it between 1 and the player's maximum purchasable count, and refreshes the dialog's labels.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.HoldClickListener;
import com.prirevik.voxelgo.network.messages.ItemType;

final class IncrementQuantityListener extends HoldClickListener {
    private ItemBuyDialog dialog;
    private ItemType item;

    IncrementQuantityListener(ItemBuyDialog dialog, Button button, ItemType item) {
        super(button);
        this.dialog = dialog;
        this.item = item;
    }

    protected final void onHoldStart(Object pointer) {
    }

    protected final void onHoldTick(Object pointer, int counter) {
    }

    /**
     * Returns true only when the quantity changed: with a maximum of 5 and a quantity of 5,
     * clamp(6, 1, 5) gives 5, so the result is false.
     */
    protected final boolean onHoldEnd(Object pointer, int counter, int button) {
        int prevQuantity = this.dialog.quantity;
        this.dialog.quantity = MathUtils.clamp(this.dialog.quantity + 1, 1, GameHolder.game.getPlayer().getMaxPurchasable(this.item));
        this.dialog.updateLabels();
        return prevQuantity != this.dialog.quantity;
    }
}
