package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps grunt field types to the cases of the field switch in IapVerificationRequest.
final class IapVerificationRequestFieldSwitch
{
    /**
     * Sized to every GruntFieldType and indexed by field type minus one. Entries left 0 fall to
     * the switch's default. Each lookup catches NoSuchFieldError, so this class still loads if
     * VALUE or END is absent; that entry then stays 0.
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
