package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.purchase.ProductId;

final class SpendThresholdDeal extends RewardDeal {

    /**
     * Walk through all of the IAP packs; the deal is not shown once the player has bought any pack
     * whose default cost reaches the minPurchase listed for this deal.
     * @param context The context.
     * @param atTime Time when this deal would trigger.
     * @param ignorePurchaseGate Skip the check of earlier purchases.
     * @return Whether or not we should show the reward.
     */
    @Override
    public final boolean canApply(PlayerContext context, long atTime, boolean ignoreTime, boolean ignoreLevelReq, boolean ignorePurchaseGate) {
        if (!super.canApply(context, atTime, ignoreTime, ignoreLevelReq, ignorePurchaseGate)) return false;

        // When the purchase gate is ignored, only the base checks decide.
        if (ignorePurchaseGate) return true;

        // We want to make sure the reward isn't shown if they made a purchase in the tied tier
        for( ProductId product : ProductId.values()){
            // The first character of the default cost is dropped and the rest is read as whole
            // units, then turned into cents. For 4.99 the float product is slightly under 499, so
            // ceil is what makes it reach a minPurchase of 499.
            double cost = Float.parseFloat(product.getDefaultCost().substring(1)) * 100.0f;
            if( Math.ceil(cost) >= this.minPurchase && context.getNamedSize(product.getProductId()) > 0 ){
                return false;
            }
        }

        return true;
    }
}
