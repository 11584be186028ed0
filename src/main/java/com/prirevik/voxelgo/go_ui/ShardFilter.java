/*
 * Inventory filter for items of category SHARD; anything else, including other categories, is
 * rejected, and the argument is cast to ItemType.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ShardFilter implements StatMatcher {
    @Override
    public final boolean matches(Object item) {
        return ItemStats.getCategory((ItemType) item) == ItemCategory.SHARD;
    }
}
