package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps grunt field types to the cases of the field switch in InAppPurchaseVerified.
final class InAppPurchaseVerifiedFieldSwitch
{
    /**
     * Index is field type minus one, and unset entries stay 0 and reach default. The
     * NoSuchFieldError guards let the class load without VALUE or END.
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
