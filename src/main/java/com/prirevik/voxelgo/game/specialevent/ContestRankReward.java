/*
 * Holds one contest rank reward: its rank value, whether its kind was PERCENT, its reward drops,
 * and its position in rankRewards as set by ContestEvent.load.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public final class ContestRankReward {
    public int index;
    public boolean percent;
    public int rank;
    public List<RewardDrop> rewards;

    public ContestRankReward() {
        this.index = 0;
        this.percent = false;
        this.rank = 0;
        this.rewards = new ArrayList<>(0);
    }
}
