/*
 * Tracks two unclaimed arena rewards, a demotion and a promotion, each read straight from an
 * ArenaPromotionInfo as a tier plus a division. Claiming one records a "tier:division" key in
 * claimedRewards and resets that tier to DEFAULT; the division is left as it was. isCompleted
 * checks the same key format.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.ArenaPromotionInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;

public class PendingAction {
    private final ArenaPromotionInfo data;
    public ArenaTier getRootKind() {
        return this.data.unclaimedDemotionTier;
    }
    public int getRootCount() {
        return this.data.unclaimedDemotionDivision;
    }
    public void completeRoot() {
        // The key is built before the tier is reset and uses the tier's string form, so tier T
        // with division 3 gives "T:3".
        this.data.claimedRewards.put(data.unclaimedDemotionTier + ":" + data.unclaimedDemotionDivision, 1);
        this.data.unclaimedDemotionTier = ArenaTier.DEFAULT;
    }
    public ArenaTier getCurrentKind() {
        return this.data.unclaimedPromotionTier;
    }
    public int getCurrentCount() {
        return this.data.unclaimedPromotionDivision;
    }
    public void resetCurrent() {
        // Clears the promotion tier without recording a claim, so isCompleted stays false for that
        // tier and division.
        this.data.unclaimedPromotionTier = ArenaTier.DEFAULT;
    }
    /**
     * Marks the pending promotion as claimed (keyed as in completeRoot), then resets its tier to
     * DEFAULT.
     */
    public void completeCurrent() {
        this.data.claimedRewards.put(data.unclaimedPromotionTier + ":" + data.unclaimedPromotionDivision, 1);
        this.data.unclaimedPromotionTier = ArenaTier.DEFAULT;
    }
    public boolean isCompleted(ArenaTier tier, int division) {
        return this.data.claimedRewards.containsKey(tier + ":" + division);
    }
    public PendingAction(ArenaPromotionInfo data) {
        this.data = data;
    }
    public ArenaPromotionInfo getData() {
        return this.data;
    }
}
