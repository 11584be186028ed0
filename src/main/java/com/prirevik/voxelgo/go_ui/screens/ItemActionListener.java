/*
 * Handles a tap on an item's Use button by trying four cases in order. Shop refresh items open the
 * merchant screen, and chest rolls start in BasicChestsScreen and then refresh the item screen. A
 * VIP5 consumable is refused once the player's priority is at least 5, and any other item is sent
 * to the server with an ItemUseCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ItemActionListener extends ClickTapListener {
    final ItemsScreen screen;
    final ItemType item;

    ItemActionListener(ItemsScreen itemsScreen, ItemType itemType) {
        this.screen = itemsScreen;
        this.item = itemType;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (this.item == ItemType.SHOP_REFRESH) {
            UINavHelper.navigateTo(ScreenType.MERCHANT);
            return;
        }
        if (ItemStats.isChestRoll(this.item)) {
            BasicChestsScreen.startChestRoll(this.item);
            this.screen.onShowContent();
            return;
        }
        if (this.item == ItemType.VIP5_CONSUMABLE
                && GameHolder.game.getPlayer().getPriority() >= 5) {
            this.screen.showErrorMessageSticky(AboutLabels.vipLevelAlreadyReached, false);
            return;
        }
        // For this path the grid refresh happens in ItemUseCallback, and only after the server
        // reports the item as consumed.
        ServerRequests.useItem(this.item, new ItemUseCallback(this));
    }
}
