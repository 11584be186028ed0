package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads the value, 2 stops reading
final class PMRoomSummaryOrdinalMap
{
    /**
     * Slots start at 0, which matches no case. A constant missing at runtime leaves its slot 0.
     */
    static final int[] ordinals = new int[GruntFieldType.getValues().length];

    static
    {
        try {
            ordinals[GruntFieldType.VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[GruntFieldType.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
