package com.prirevik.voxelgo.network.messages;

/**
 * Lists reward claim states. getValues returns one shared array in declaration order, so callers
 * must not modify it.
 */
public enum PlayerRewardClaimState {
    UNCLAIMABLE_TODAY,
    UNCLAIMABLE_ALREADY_CLAIMED,
    UNCLAIMABLE_REQUIRES_VIP,
    NORMAL_CLAIMABLE,
    VIP_CLAIMABLE,
    BOTH_CLAIMABLE,
    UNCLAIMABLE_ALREADY_VIP_CLAIMED,
    ;

    private static PlayerRewardClaimState[] cachedValues =  values();

    public static PlayerRewardClaimState[] getValues() {
        return cachedValues;
    }
}
