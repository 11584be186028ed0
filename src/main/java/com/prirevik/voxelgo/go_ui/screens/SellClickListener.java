/*
 * Opens an ItemBuyDialog for the chosen item when Sell is tapped and registers a SellCallback.
 * That callback reads this listener's screen and item fields to refresh the grid afterward.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.ItemBuyDialog;
import com.prirevik.voxelgo.network.messages.ItemType;

final class SellClickListener extends ClickTapListener {
    final ItemsScreen screen;
    final ItemType item;

    SellClickListener(ItemsScreen itemsScreen, ItemType itemType) {
        this.screen = itemsScreen;
        this.item = itemType;
    }

    @Override
    public final void onTap(InputEvent event) {
        new ItemBuyDialog(this.item).show().withCallback(new SellCallback(this));
    }
}
