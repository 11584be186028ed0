package com.prirevik.voxelgo.network.messages;

// maps field markers to the cases of the message reader's switches
final class ErrorResponseSwitchMap {

    static final int[] typeMap = new int[com.prirevik.grunt.core.FieldMarker.getValues().length];

    static {
        // a missing constant throws NoSuchFieldError, which leaves its slot 0 instead of failing
        // class initialization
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
