/*
 * Holds the outcome of ChestHelper.openChest: whether the chest was free, every rolled drop, and
 * which drops were granted directly, which isDirect checks.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ChestResult {
    public boolean free;
    public List<RewardDrop> rewards = new ArrayList<RewardDrop>();
    Set<RewardDrop> directGrants = new HashSet<RewardDrop>();

    public final boolean isDirect(RewardDrop reward) {
        return directGrants.contains(reward);
    }
}
