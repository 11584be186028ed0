package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.widgets.CellBinder;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Grid binder that refreshes a cell's count from player data.
 */
final class ItemBinder implements CellBinder<ItemType,ItemIcon2> {

    ItemBinder(ItemsScreen itemsScreen) {
    }

    @Override
    public final void bind(ItemType item, ItemIcon2 cell) {
        // The count is read live at bind time, so cells reflect sales and uses after setItems.
        cell.setCount(GameHolder.game.getPlayer().getCountOfTier(item));
    }
}
