/*
 * Maps a field type number, less one, to the case WarSeasonResults switches on: index 0 gives 1
 * (read), index 2 gives 2 (stop), and all others give 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class WarSeasonResultsSwitchMap {
    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    static {
        try {
            int i = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int i2 = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
