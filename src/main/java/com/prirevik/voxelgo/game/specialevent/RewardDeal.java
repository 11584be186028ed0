/*
 * A rewarded event offered against a minimum purchase and a limit on how many times its rewards
 * can be claimed. load reads minPurchase and either a ladder setting, which sets the limit to the
 * reward count, or an explicit maxRewardTimes. canApply adds the limit check to the parent's
 * checks, and resolvePlaceholder fills price, count and item keys for the deal's texts.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.text.NumberFormat;
import java.util.Locale;

public class RewardDeal extends RewardedEvent {
    /** The minimum amount, in cents, one must spend on IAPs for this deal. */
    protected int minPurchase = -1;

    /** The amount of times to go through the reward list. 0 for infinite. */
    protected int maxRewardTimes = 0;

    /** Whether or not we have ladder rewards. */
    private boolean ladderRewards = false;

    /**
     * Only ladder deals report themselves as timed.
     */
    @Override
    public final boolean isTimed() {
        return this.ladderRewards;
    }

    @Override
    public boolean canApply(PlayerContext context, long time, boolean ignoreTime, boolean isIap, boolean ignorePurchaseGate) {
        // A limit of 0 or less allows any number of claims; otherwise the player's index at
        // startTime must be below it, e.g. with a limit of 3, index 2 passes and 3 fails.
        return super.canApply(context, time, ignoreTime, isIap, ignorePurchaseGate)
                && (this.maxRewardTimes <= 0 || context.getIndexAt(this.startTime) < this.maxRewardTimes);
    }

    @Override
    boolean load(EventType ctx, JsonValue json, int version) {
        if (!super.load(ctx, json, version)) return false;

        this.minPurchase = json.getInt( "minPurchase", -1);
        // Read and dropped; with the 0 default a missing key is not an error.
        json.getInt( "maxStackTimes", 0 );
        this.ladderRewards = json.getBoolean( "ladderRewards", false );
        if ( this.ladderRewards )
        {
            // super.load has already parsed the rewards list, so its size is known here; a ladder
            // deal allows one claim per reward, so 4 rewards give a limit of 4.
            this.maxRewardTimes = this.getRewards().size();

            // Do some pre-checks.
            boolean hasRewards = maxRewardTimes > 0;
            this.require( hasRewards, "Must specify at least one reward for a ladder deal." );
        }
        else
        {
            // Non-ladder deals default to 0, no limit.
            this.maxRewardTimes = json.getInt( "maxRewardTimes", 0 );
        }

        return true;
    }

    @Override
    protected String resolvePlaceholder(String var) {
        // Ensure player rewards have the correct name and amount.
        boolean playerReward = false;

        switch (var) {
            // Cents to dollars with a space, e.g. minPurchase 499 gives "USD $4.99".
            case "price": return "USD " + NumberFormat.getCurrencyInstance(Locale.US).format( this.minPurchase / 100.0 );
            case "rewardTimes": return Integer.toString(this.maxRewardTimes);
        }

        final ItemType it = GameHelper.enumByName(ItemType.class, var, null);
        if (it != null) {
            for (RewardDrop reward : getRewards()) {
                if (reward.itemType == it) {
                    playerReward = true;
                    break;
                }
            }
            if (!playerReward) {
                throw new IllegalArgumentException(it + " is not a reward given in this event!");
            }
            return LocalizedStrings.getItemDisplayName(it);
        } else if (var.contains("#:")) {
            String cutVar = var.substring(2);
            final ItemType cut = GameHelper.enumByName(ItemType.class, cutVar, null);
            if (cut != null) {
                for (RewardDrop reward : this.getRewards()) {
                    if (reward.itemType == cut) {
                        return LocalizedStrings.getItemDisplayName(cut) + " x " + reward.quantity;
                    }
                }
                throw new IllegalArgumentException(cutVar + " is not a reward given in this event!");
            } else {
                throw new IllegalArgumentException(cutVar + " is not a known item!");
            }
        } else {
            throw new IllegalArgumentException(var + " is misformatted");
        }
    }
}
