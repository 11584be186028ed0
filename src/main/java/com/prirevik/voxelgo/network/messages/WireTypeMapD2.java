package com.prirevik.voxelgo.network.messages;

// maps field markers to the cases of the message reader's switches
final class WireTypeMapD2 {

    /**
     * indexed by marker minus one; slots never set stay 0 and match no reader case
     */
    static final int[] typeMap = new int[com.prirevik.grunt.core.FieldMarker.getValues().length];

    static {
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
