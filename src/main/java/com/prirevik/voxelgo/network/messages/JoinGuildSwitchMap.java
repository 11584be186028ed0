package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class JoinGuildSwitchMap {
    /**
     * Sized to the number of field types, so any field-type number up to that count can index it.
     * Only the VALUE and END slots are set, and the rest stay 0.
     */
    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    // Each constant is read first so that a missing one is skipped through NoSuchFieldError.
    static {
        try {
            int value = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int end = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
