package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field status ordinals to the case labels used by the message readers:
// 1 means a value follows, 2 means the data ends here.
final class FieldStatusSwitch {
    /**
     * One slot per GruntFieldType constant. Slots not set below stay 0, which every reader's switch
     * treats as skip.
     */
    static final int[] cases = new int[GruntFieldType.getValues().length];

    static {
        // If a constant is missing at runtime, its slot stays 0 instead of failing class
        // initialization.
        try {
            cases[GruntFieldType.VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[GruntFieldType.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
