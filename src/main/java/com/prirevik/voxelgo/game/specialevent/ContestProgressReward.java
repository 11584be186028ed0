/*
 * Holds one contest progress reward: the points required, its reward drops, and its position in
 * the contest's progressRewards list, which ContestEvent.load sets.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public final class ContestProgressReward {
    public int index;
    public int pointsRequired;
    public List<RewardDrop> rewards;

    public ContestProgressReward() {
        this.index = 0;
        this.pointsRequired = 0;
        this.rewards = new ArrayList<>(0);
    }
}
