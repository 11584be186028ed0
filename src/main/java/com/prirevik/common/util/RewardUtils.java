package com.prirevik.common.util;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

/**
 * GameHelper's reward merging under the name some screens call.
 */
public final class RewardUtils {
    private RewardUtils() {
    }

    public static void mergeRewards(Collection<RewardDrop> dest, Collection<RewardDrop> src) {
        GameHelper.mergeRewards(dest, src);
    }
}
