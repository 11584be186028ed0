/*
 * Lists the item screen's category tabs, each paired with an InventoryFilters matcher that
 * filterItems applies to every owned item type. Declaration order sets the order of the labels in
 * CategoryTabs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.go_ui.InventoryFilters;
import com.prirevik.voxelgo.network.messages.ItemType;

enum ItemTab {
    ALL(InventoryFilters.inventoryItemFilter),
    STONES(InventoryFilters.stoneFilter),
    GEAR(InventoryFilters.gearFilter),
    SCRAPS(InventoryFilters.shardFilter),
    SCROLLS(InventoryFilters.reelFilter),
    MISC(InventoryFilters.miscItemFilter);

    StatMatcher<ItemType> filter;

    ItemTab(StatMatcher<ItemType> filter) {
        this.filter = filter;
    }
}
