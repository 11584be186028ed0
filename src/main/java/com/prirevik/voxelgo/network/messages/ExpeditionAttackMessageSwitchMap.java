/*
 * Builds a table sized to GruntFieldType's value count, setting slot 0 to 1 (read a value) and
 * slot 2 to 2 (stop). Other slots stay 0, and each try tolerates NoSuchFieldError.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// maps field markers to the cases of the message reader's switches
final class ExpeditionAttackMessageSwitchMap {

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
