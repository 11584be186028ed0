/*
 * Maps field-type lookups in WarGuildResult's tagged reader to switch cases: slot 0 gives case 1
 * (read), slot 2 gives case 2 (stop), and other slots stay 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class WarGuildResultSwitchMap {
    static final int[] wireTypeOrdinals = new int[GruntFieldType.values().length];

    static {
        // If a named constant is absent, ordinal() throws NoSuchFieldError and its slot stays 0.
        try {
            int present = GruntFieldType.VALUE.ordinal();
            wireTypeOrdinals[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int end = GruntFieldType.END.ordinal();
            wireTypeOrdinals[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
