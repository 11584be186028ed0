package com.prirevik.voxelgo.game.data.guild;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NavigableSet;

public class GuildCheckinStats {
    private static GuildCheckinStats$RewardStats rewardStats = new GuildCheckinStats$RewardStats();
    private static final List<? extends VGOGeneralStats<?, ?>> rewardStatsList = Arrays.asList(rewardStats);

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return rewardStatsList;
    }
    
    /**
     * This is a view of the influence map, whose keys include every reward tier back-filled at
     * load.
     */
    public static NavigableSet<Integer> getRewardKeys() {
        return rewardStats.guildInfluence.navigableKeySet();
    }
    
    /**
     * A missing tier yields a fresh empty Reward, never null. A found tier returns the stored
     * instance, so changing it changes the table.
     */
    public static RewardDrop getReward(int tier) {
        RewardDrop reward = rewardStats.rewards.get(tier);
        if (reward == null) {
            reward = new RewardDrop();
        }
        return reward;
    }
    
    public static int getGuildInfluence(int tier) {
        // Tiers with no influence entry count as 0.
        Integer result = rewardStats.guildInfluence.get(tier);
        if (result == null) {
            result = 0;
        }
        return result;
    }
}
