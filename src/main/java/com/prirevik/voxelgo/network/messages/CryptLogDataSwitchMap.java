package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types read from the stream to switch cases: 1 reads a field, 2 ends parsing.
final class CryptLogDataSwitchMap
{
    static final int[] wireTypeCases;
    
    static {
        wireTypeCases = new int[GruntFieldType.values().length];
        try {
            int field = GruntFieldType.VALUE.ordinal();
            CryptLogDataSwitchMap.wireTypeCases[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int end = GruntFieldType.END.ordinal();
            CryptLogDataSwitchMap.wireTypeCases[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
