package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps a field type to 1 (read the field) or 2 (end of message); others are skipped.
final class RoyalTournamentSwitchMap {
    /**
     * Sized to all field types so every index is in range. Unset entries stay 0, the skip case.
     */
    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    static {
        try {
            // reading the constant fails with NoSuchFieldError if it is missing
            int field = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int end = GruntFieldType.END.ordinal();
            // If the constant is missing, this entry stays 0.
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
