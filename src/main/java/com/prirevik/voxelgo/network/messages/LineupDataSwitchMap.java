/*
 * Builds a table indexed by GruntFieldType ordinal: VALUE maps to 1, END to 2, and all others stay
 * 0; a missing constant leaves its slot at 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class LineupDataSwitchMap {
    static final int[] ORDINAL_MAP = new int[GruntFieldType.getValues().length];

    static {
        try {
            ORDINAL_MAP[GruntFieldType.VALUE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
