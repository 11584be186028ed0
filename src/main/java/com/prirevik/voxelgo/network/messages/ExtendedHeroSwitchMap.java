package com.prirevik.voxelgo.network.messages;

// maps field markers to the cases of the message reader's switches
final class ExtendedHeroSwitchMap {

    static final int[] typeMap = new int[com.prirevik.grunt.core.FieldMarker.getValues().length];

    static {
        // slot 0 maps to case 1 (read a value) and slot 2 to case 2 (stop)
        try {
            int value = com.prirevik.grunt.core.FieldMarker.VALUE;
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int end = com.prirevik.grunt.core.FieldMarker.END;
            typeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
