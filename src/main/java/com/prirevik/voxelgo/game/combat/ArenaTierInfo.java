package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * What an arena tier pays its season reward in.
 */
public final class ArenaTierInfo {
    public final ArenaTier tier;
    /** The arena's own tokens. */
    public final ResourceType rewardResource;

    public ArenaTierInfo(ArenaTier tier, ResourceType rewardResource) {
        this.tier = tier;
        this.rewardResource = rewardResource;
    }
}
