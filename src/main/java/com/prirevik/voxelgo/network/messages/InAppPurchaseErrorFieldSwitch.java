package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps grunt field types to the cases of the field switch in InAppPurchaseError.
final class InAppPurchaseErrorFieldSwitch
{
    /**
     * Indexed by field type minus one and sized to all GruntFieldType values. Entries left 0 go to
     * default. Missing VALUE or END only leaves that entry 0.
     */
    static final int[] fieldCases = new int[GruntFieldType.values().length];
    
    static {
        try {
            final int value = GruntFieldType.VALUE.ordinal();
            fieldCases[0] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            final int end = GruntFieldType.END.ordinal();
            fieldCases[2] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
