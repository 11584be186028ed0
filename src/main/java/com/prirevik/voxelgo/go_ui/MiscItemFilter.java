/*
 * Inventory filter that groups MISC and TRASH items together and rejects every other category; the
 * argument is cast to ItemType.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

final class MiscItemFilter implements StatMatcher {
    @Override
    public final boolean matches(Object item) {
        final ItemCategory category = ItemStats.getCategory((ItemType) item);
        return category == ItemCategory.MISC || category == ItemCategory.TRASH;
    }
}
