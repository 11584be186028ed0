/*
 * Counts nested begin and end calls and keeps a one-second timing chain running while any call is
 * open. The first begin while inactive raises chain and schedules TimeScaleStart; that task and
 * TimeScaleRepeat each post a timing event and reschedule every second until active goes false or
 * a newer chain starts.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.go_ui.UiHelper;

public final class TimeScaleManager {
    private static int depth;
    static boolean active;
    /** Raised by each begin that starts a timer chain; a chain whose number is older stops. */
    static int chain;
    
    static {
        TimeScaleManager.active = false;
    }
    
    public static void begin() {
        ++TimeScaleManager.depth;
        if (!TimeScaleManager.active) {
            TimeScaleManager.active = true;
            // Raising chain before scheduling stops tasks from an earlier chain: an end followed
            // by a begin within a second would otherwise leave two chains posting.
            ++TimeScaleManager.chain;
            UiHelper.runAfterDelay(new TimeScaleStart(), 1.0f);
        }
    }
    
    public static void end() {
        // Clamping at zero keeps an extra end from driving depth below zero; begin, end, end
        // leaves depth at 0, not -1.
        if (--TimeScaleManager.depth <= 0) {
            TimeScaleManager.depth = 0;
            TimeScaleManager.active = false;
        }
    }
    
    public static void clear() {
        TimeScaleManager.depth = 0;
        TimeScaleManager.active = false;
    }
}
