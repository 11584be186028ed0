package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.net.FieldAction;

// Maps field read results to the case numbers used by a message reader's switch.
final class FieldActionSwitchMap {
    static final int[] switchMap = new int[FieldAction.values().length];

    static {
        // Each slot is set in its own try, so a missing FieldAction constant only leaves its slot
        // at 0, and 0 matches no case.
        try {
            int read = FieldAction.READ;
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int stop = FieldAction.STOP;
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
