/*
 * Holds a lookup table that TorchEventListener reads to pick its reaction to a counter change;
 * entries left unset stay 0.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

/** Maps counter ids to the cases handled by TorchEventListener. */
final class EventOrdinalMap {
    static final int[] eventOrdinalMap = new int[CurrencyIds.getAllIds().length];

    static {
        // Each slot is written only if its constant resolves, so a missing field leaves that slot
        // 0 instead of failing class loading.
        try {
            int torches = CurrencyIds.TORCHES;
            eventOrdinalMap[28] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            int dungeonLightEndless = CurrencyIds.DUNGEON_LIGHT_ENDLESS;
            eventOrdinalMap[29] = 2;
        } catch (NoSuchFieldError ignored) {

        }
    }
}
