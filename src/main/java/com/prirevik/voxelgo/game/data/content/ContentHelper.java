/*
 * Creates the shared ContentStats shard only when GameHelper.isNotLive() is true at class load;
 * otherwise shardStats stays null and getContentStats throws.
 */
package com.prirevik.voxelgo.game.data.content;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.ShardStats;

public class ContentHelper {

    private static ShardStats<ContentStats> shardStats =
            GameHelper.isNotLive() ? new ShardStats<>("content", new ContentStats()) : null;

    public static ShardStats<ContentStats> getShardStats() {
        assert shardStats != null;
        return shardStats;
    }

    public static ContentStats getContentStats() { return shardStats.getStats(); }
}
