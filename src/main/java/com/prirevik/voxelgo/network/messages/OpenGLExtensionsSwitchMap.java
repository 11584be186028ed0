package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps the field types read from the stream to switch cases.
final class OpenGLExtensionsSwitchMap {

    static final int[] caseMap = new int[GruntFieldType.values().length];
    
    static {
        try {
            int present = GruntFieldType.VALUE.ordinal();
            caseMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        
        try {
            int end = GruntFieldType.END.ordinal();
            caseMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        
    }
}
