/*
 * Fills each grid cell's count badge with the player's current count of that item type whenever
 * CellGrid binds an item to a cell.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.widgets.CellBinder;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ItemBinder implements CellBinder<ItemType,ItemTypeCell> {

    ItemBinder(ItemsScreen itemsScreen) {
    }

    @Override
    public final void bind(ItemType item, ItemTypeCell cell) {
        cell.setCount(GameHolder.game.getPlayer().getCountOfTier(item));
    }
}
