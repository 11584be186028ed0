/*
 * Builds a GruntFieldType-sized table of switch labels: slot 0 holds 1, slot 2 holds 2, and every
 * other slot defaults to 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps GruntFieldType constants to switch case labels.
final class TypeMapHolderC {
    static final int[] ordinalMap = new int[GruntFieldType.getValues().length];

    static {
        // Each constant is probed separately, so one missing constant leaves only its own slot at
        // 0.
        try {
            int value = GruntFieldType.VALUE.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
