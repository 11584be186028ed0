/*
 * Inventory filter that accepts every item category except HIDDEN, HERO and RESOURCE, so any other
 * category is shown; the argument must be an ItemType.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

final class InventoryItemFilter implements StatMatcher {
    @Override
    public final boolean matches(Object item) {
        final ItemCategory category = ItemStats.getCategory((ItemType) item);
        return !(category == ItemCategory.HIDDEN || category == ItemCategory.HERO || category == ItemCategory.RESOURCE);
    }
}
