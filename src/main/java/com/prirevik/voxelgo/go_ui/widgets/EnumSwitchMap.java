/*
 * Lookup table sized to the number of currency ids. It maps two of those ids to the case numbers 1
 * and 2, and every other id stays 0.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

final class EnumSwitchMap {
    static final int[] switchMap = new int[CurrencyIds.getAllIds().length];

    static {
        // If the referenced field is absent at run time, the NoSuchFieldError is swallowed and
        // that entry keeps 0.
        try {
            switchMap[CurrencyIds.UNUSED_14] = 1;
        } catch (NoSuchFieldError _fld) {
            ;
        }

        try {
            switchMap[CurrencyIds.UNUSED_13] = 2;
        } catch (NoSuchFieldError _fld) {
            ;
        }
    }
}
