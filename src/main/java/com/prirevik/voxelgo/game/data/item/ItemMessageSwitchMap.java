/*
 * Holds two tables from ordinal to case number, one covering 17 ItemType constants and one
 * covering 8 ItemStat constants, so a switch over either enum can branch on
 * table[constant.ordinal()]. The numbers run from 1 upward in assignment order and mean nothing
 * outside this class. A value of 0 marks a constant with no case. Both arrays are built once, in
 * the static initializer, on first use of the class.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.network.messages.ItemType;

/* synthetic */ final class ItemMessageSwitchMap {
    static final /* synthetic */ int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType;
    static final /* synthetic */ int[] $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat;

    static {
        // The length comes from ItemType.values() at run time, so any current ordinal indexes
        // within bounds. Constants not named below read 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType = new int[ItemType.values().length];
        try {
            // NoSuchFieldError is caught for each entry separately, so one absent constant cannot
            // abort the whole initializer, which would leave the class unusable. That entry just
            // stays 0.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ALCHEMY_COST_RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.STAMINA_COST_RESET.ordinal()] = 2;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.STAMINA_CONSUMABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_SMALL.ordinal()] = 4;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_MEDIUM.ordinal()] = 5;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_XL.ordinal()] = 7;
        } catch (NoSuchFieldError e15) {
        }
        try {
            // Case numbers follow the order of assignment, not the order of the constants in
            // ItemType, so SHOP_REFRESH is 8 here whatever its ordinal is.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SHOP_REFRESH.ordinal()] = 8;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ELITE_CHANCES_COST_RESET.ordinal()] = 9;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.VIP5_CONSUMABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_DROPS_CAMPAIGN_BASIC.ordinal()] = 11;
        } catch (NoSuchFieldError e19) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_DROPS_CAMPAIGN_ELITE.ordinal()] = 12;
        } catch (NoSuchFieldError e20) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_GOLD_CAMPAIGN.ordinal()] = 13;
        } catch (NoSuchFieldError e21) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BONUS_HERO_XP_CAMPAIGN.ordinal()] = 14;
        } catch (NoSuchFieldError e22) {
        }
        try {
            // The three chest-roll entries take 15 to 17, the last numbers in this table.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SILVER_CHEST_ROLL_X1.ordinal()] = 15;
        } catch (NoSuchFieldError e23) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GOLD_CHEST_ROLL_X1.ordinal()] = 16;
        } catch (NoSuchFieldError e24) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.EVENT_CHEST_ROLL_X1.ordinal()] = 17;
        } catch (NoSuchFieldError e25) {
        }
        // This table has the same layout as the ItemType table but covers ItemStat's 24 constants.
        // CATEGORY (ordinal 0) gets 1, RARITY (1) gets 2, CONTENT_UPDATE (9) gets 3, VEND_VALUE
        // (3) gets 4, DIAMOND_PRICE (5) gets 5, DIAMOND_VALUE (6) gets 6, GOLD_PRICE (4) gets 7
        // and TOKEN_PRICE (7) gets 8. The remaining 16 slots stay 0.
        $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat = new int[ItemStat.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.CATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.RARITY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.CONTENT_UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.VEND_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_VALUE.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            // GOLD_PRICE maps to 7 here but to 1 in CurrencySourceSwitchMap, so a case number only
            // has meaning within its own class's table.
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.GOLD_PRICE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.TOKEN_PRICE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}
