package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.voxelgo.network.messages.Tier;

/**
 * Identifies a single war by type, index and level.
 */
public final class WarSpec extends BehaviorActor {
    /**
     * Package-private so the value filters here can read type and level directly as keys.
     */
    Tier type;
    int index;
    int level;

    public WarSpec(Tier type, int index, int level) {
        this.type = type;
        this.index = index;
        this.level = level;
    }
}
