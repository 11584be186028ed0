/*
 * Creates and recycles item cells for the screen's grid, giving each new cell one tap listener
 * that stays with it across reuse.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;

final class ItemCellPool extends Pool<ItemTypeCell> {
    final ItemsScreen screen;

    ItemCellPool(ItemsScreen itemsScreen) {
        this.screen = itemsScreen;
    }

    @Override
    protected final ItemTypeCell newObject() {
        ItemTypeCell cell = new ItemTypeCell(this.screen.skin);
        cell.addListener(new ItemCellSelectListener(this, cell));
        return cell;
    }

    @Override
    protected final void reset(ItemTypeCell cell) {
        // Highlight is cleared on return so a recycled cell shows no stale selection; selectItem
        // sets it again for the selected type.
        super.reset(cell);
        cell.setHighlight(false);
    }
}
