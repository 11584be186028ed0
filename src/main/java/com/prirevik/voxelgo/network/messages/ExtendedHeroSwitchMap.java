/*
 * Readers index typeMap with readFieldType's result minus one. Slot 0 gives case 1 (read the
 * value) and slot 2 gives case 2 (stop); other slots stay 0 and match no case.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// maps field markers to the cases of the message reader's switches
final class ExtendedHeroSwitchMap {

    static final int[] typeMap = new int[com.prirevik.grunt.core.GruntFieldType.getValues().length];

    static {
        try {
            int value = GruntFieldType.VALUE.ordinal();
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            typeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
