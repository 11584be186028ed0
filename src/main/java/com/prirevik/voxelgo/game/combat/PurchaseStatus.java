package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.purchase.ProductId;

/**
 * A special event's purchase filter: the event targets players who have (or have not) bought the
 * product, as MerchantTrader.hasPurchased tells.
 */
public enum PurchaseStatus {
    PURCHASED,
    NOT_PURCHASED;

    public boolean matches(ProductId product, PlayerContext context) {
        return MerchantTrader.hasPurchased(product, context) == (this == PURCHASED);
    }
}
