package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to the cases handled while decoding; an entry stays 0 when its type is missing at runtime
final class UserInfoSwitchMap
{
    static final int[] fieldMap;
    
    static {
        // Indexes 0 and 2 are written below, so the length must be at least 3. Every other index
        // stays 0 and falls to each switch's default.
        fieldMap = new int[GruntFieldType.getValues().length];
        try {
            int value = GruntFieldType.VALUE.ordinal();
            UserInfoSwitchMap.fieldMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int end = GruntFieldType.END.ordinal();
            UserInfoSwitchMap.fieldMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
