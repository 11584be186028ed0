/*
 * Stores an item and a count and, when run, asks the server to use that many of the item, handing
 * itself to the callback that reads both back.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ItemType;

final class GuildPerkPurchaseTask implements Runnable {
    final int count;
    final ItemType item;

    GuildPerkPurchaseTask(PlayerData playerData, ItemType item, int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public final void run() {
        ServerRequests.useItemCount(this.item, this.count, new GuildPerkPurchaseCallback(this));
    }
}
