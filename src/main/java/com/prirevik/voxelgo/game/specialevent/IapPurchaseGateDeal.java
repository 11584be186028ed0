package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.TimeUtil;

/**
 * A deal gated on the player's earlier in-app purchases. The RewardDeal checks, including the
 * reward-times limit, run first.
 */
final class IapPurchaseGateDeal extends RewardDeal {
    @Override
    public final boolean canApply(PlayerContext context, long time, boolean ignoreTime, boolean isIap, boolean ignorePurchaseGate) {
        if (!super.canApply(context, time, ignoreTime, isIap, ignorePurchaseGate)) return false;

        // Applies when no IAP was made yet, or for an IAP that is not on the same day as the event's end time
        return context.getNamedValue("iap_purchase") <= 0 || (isIap && !TimeUtil.sameDayAsNow(this.endTime, time));
    }
}
