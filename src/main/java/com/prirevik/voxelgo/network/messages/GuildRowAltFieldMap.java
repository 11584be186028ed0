package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field header values to switch cases.
final class GuildRowAltFieldMap  {

    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    static {
        try {
            int i = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
            // swallow this exception
        }
        try {
            int i = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
            // swallow this exception
        }
    }
}
