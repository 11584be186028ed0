/*
 * Delays a chest roll's send: it keeps the arguments rollChests had and, when run, passes them
 * unchanged to BasicChestsScreen.sendChestRoll, which sends the BuyChests request and opens the
 * chest screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ChestRollRunnable implements Runnable {
    private com.prirevik.voxelgo.network.messages.ChestType chestType;
    private int quantity;
    private com.prirevik.voxelgo.game.combat.ChestResult roll;
    /**
     * Holds the roll's cost and is passed on as sendChestRoll's cost argument.
     */
    private int limit;
    private com.prirevik.voxelgo.network.messages.ItemType rollType;
    private com.prirevik.voxelgo.game.specialevent.EventView source;

    ChestRollRunnable(com.prirevik.voxelgo.network.messages.ChestType chestType, int quantity, com.prirevik.voxelgo.game.combat.ChestResult roll, int limit, com.prirevik.voxelgo.network.messages.ItemType rollType, com.prirevik.voxelgo.game.specialevent.EventView source) {
        this.chestType = chestType;
        this.quantity = quantity;
        this.roll = roll;
        this.limit = limit;
        this.rollType = rollType;
        this.source = source;
    }

    @Override
    public final void run() {
        BasicChestsScreen.sendChestRoll(this.chestType, this.quantity, this.roll, this.limit, this.rollType, this.source);
    }
}
