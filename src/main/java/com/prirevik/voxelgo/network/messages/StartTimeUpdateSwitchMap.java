/*
 * Drives the CryptStartTimeUpdate stream constructor, where only case 1 reads the long. The entry
 * 2 at index 2 and the zeros elsewhere all fall to the default case.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps the tag types read from a stream to switch cases.
final class StartTimeUpdateSwitchMap {
    static final int[] typeSwitchMap = new int[com.prirevik.grunt.core.GruntFieldType.getValues().length];

    static {
        try {
            int value = GruntFieldType.VALUE.ordinal();
            typeSwitchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            typeSwitchMap[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
