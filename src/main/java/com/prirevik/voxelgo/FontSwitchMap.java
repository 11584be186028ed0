/*
 * Table read by FontProvider.getFontHandle, sized to the Palette constant count: slot 1 holds 1,
 * slot 0 holds 2, and any other slot stays 0.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.textfield.Palette;

final class FontSwitchMap {
    static final int[] switchMap = new int[Palette.values().length];

    static {
        try {
            Palette value = Palette.ALTERNATE;
            switchMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            Palette value = Palette.DEFAULT;
            switchMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
