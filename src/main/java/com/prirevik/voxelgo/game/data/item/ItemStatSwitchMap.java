/*
 * Holds one table from ItemStat ordinal to case number, built once in the static initializer on
 * first use, so a switch over ItemStat can branch on table[stat.ordinal()]. It lists the same 17
 * constants, in the same order, as the cases for which isDisplayable returns true, numbering them
 * 1 to 17. The other seven stats keep 0.
 */
package com.prirevik.voxelgo.game.data.item;

/* synthetic */ final class ItemStatSwitchMap {
    static final /* synthetic */ int[] $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat;

    static {
        // The array is sized by values() at run time, so all 24 ordinals, 0 to 23, stay in bounds.
        // For example, ATTACK_DAMAGE (ordinal 11) is never assigned and reads 0.
        $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat = new int[ItemStat.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time costs only its own
            // slot, through a caught NoSuchFieldError, instead of failing the class's
            // initialization.
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.CATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.RARITY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.REQUIRED_LEVEL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.VEND_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.GOLD_PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_PRICE.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.DIAMOND_VALUE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.CONTENT_UPDATE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.TOKEN_PRICE.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.EXP_GIVEN.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.MAX_ENERGY.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            // Numbers follow listing order, not ordinal. SPEED has ordinal 21 but case 12, and
            // CONTENT_UPDATE (ordinal 9) is case 8 because it is listed before TOKEN_PRICE
            // (ordinal 7, case 9).
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.SPEED.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.ATTACK_SPEED_MODIFIER.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.MOVEMENT_SPEED_MODIFIER.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.ENERGY_WHEN_ATTACKED.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.CRIT.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            // LIFE_STEAL_RATING (ordinal 19) gets the highest number, 17, so no case number in
            // this table is above 17.
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[ItemStat.LIFE_STEAL_RATING.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
    }
}
