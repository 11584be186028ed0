/*
 * Maps GruntFieldType ordinals to Replay's switch cases: VALUE to 1, END to 2, and all others to 0
 * so they match no case.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class ReplaySwitchMap
{
    static final int[] indexMap;
    
    static {
        indexMap = new int[GruntFieldType.getValues().length];
        // If a constant is missing from the GruntFieldType loaded at run time, the
        // NoSuchFieldError is swallowed and its entry stays 0.
        try {
            ReplaySwitchMap.indexMap[GruntFieldType.VALUE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ReplaySwitchMap.indexMap[GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
