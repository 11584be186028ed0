/*
 * Maps GruntFieldType ordinals to case labels for the tagged reader. Slot 0 gets 1, slot 2 gets 2,
 * and other slots stay 0. A missing constant leaves its slot unset.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class StartCryptAttackSwitchMap {
    static final int[] ordinals = new int[GruntFieldType.getValues().length];

    static {
        try {
            int field = GruntFieldType.VALUE.ordinal();
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
