package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps grunt field types to the cases of the field switch in IosPurchaseLog.
final class IosPurchaseLogFieldSwitch
{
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
