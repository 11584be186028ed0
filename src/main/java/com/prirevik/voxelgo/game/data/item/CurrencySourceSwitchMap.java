/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number. One table
 * covers seven ResourceType constants and the other covers four price-related ItemStat constants.
 * A switch reads table[constant.ordinal()] and branches on that number, where 0 means the constant
 * has no listed case. Both tables are filled once, in the static initializer, when the class is
 * first used.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.network.messages.ResourceType;

/* synthetic */ final class CurrencySourceSwitchMap {
    static final /* synthetic */ int[] $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat;
    static final /* synthetic */ int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType;

    static {
        // The size comes from values() at run time, so the array covers every ResourceType
        // constant that exists then. Slots not assigned below keep 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType = new int[ResourceType.values().length];
        try {
            // Each assignment sits in its own try. A constant missing from the enum at run time
            // then raises NoSuchFieldError only for that entry, which stays 0, while the other
            // entries are still filled.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.FREE_DIAMONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.PAID_DIAMONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.SILVER_CHEST.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GOLD_CHEST.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.WAR_STAMINA.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GUILD_INFLUENCE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        // ItemStat has 24 constants, so this array has 24 slots. GOLD_PRICE (ordinal 4) gets 1,
        // DIAMOND_PRICE (5) gets 3, DIAMOND_VALUE (6) gets 4 and TOKEN_PRICE (7) gets 2; the other
        // 20 slots stay 0.
        $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat = new int[ItemStat.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.GOLD_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.TOKEN_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError e11) {
        }
    }
}
