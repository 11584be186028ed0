/*
 * Orders shop items by key index when either item has a slot, and otherwise by amount ascending,
 * using Long.compare on the long amounts rather than subtraction.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.item.ShopItem;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        ShopItem shopItem = (ShopItem) obj;
        ShopItem shopItem2 = (ShopItem) obj2;
        boolean hasSlot = shopItem.hasSlot();
        boolean hasSlot2 = shopItem2.hasSlot();
        if (hasSlot || hasSlot2) {
            return shopItem.getKey().index - shopItem2.getKey().index;
        }
        return Long.compare(shopItem.getAmount(), shopItem2.getAmount());
    }
}
