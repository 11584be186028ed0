/*
 * Builds the lookup used by SettingsSyncMessage: slot 0 (VALUE) means read the field, slot 2 (END)
 * means stop, and any slot left at 0 selects the do-nothing default branch.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to the switch cases used when parsing
final class SettingsSyncSwitchMap {

    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    static {
        try {
            int value = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
