package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class ProtocolTypeSwitchMap {
    /**
     * Indexed by field-type number minus one. The value 1 means read the field and 2 means end of
     * message. Entries left at 0 reach the default branch, so the field is ignored.
     */
    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    // Each constant is read first so that a missing one is skipped through NoSuchFieldError.
    static {
        try {
            int value = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}

        try {
            int end = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
