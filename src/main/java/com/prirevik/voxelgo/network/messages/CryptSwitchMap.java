package com.prirevik.voxelgo.network.messages;

// Maps the tag types read from a stream to switch cases.
final class CryptSwitchMap {
    static final int[] typeSwitchMap = new int[com.prirevik.grunt.messaging.TagType.getValues().length];

    static {
        try {
            int value = com.prirevik.grunt.messaging.TagType.VALUE;
            typeSwitchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            int end = com.prirevik.grunt.messaging.TagType.END;
            typeSwitchMap[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
