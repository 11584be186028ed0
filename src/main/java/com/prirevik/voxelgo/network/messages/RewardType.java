/*
 * Lists the reward kinds and caches values() once, so getAll returns the same array on every call.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardType {
    UNKNOWN,
    REWARD_1,
    REWARD_2,
    REWARD_3;

    private static RewardType[] all = values();

    public static RewardType[] getAll() {
        return all;
    }
}
