package com.prirevik.voxelgo.game.specialevent;

/**
 * Represents a range of time
 *
 */
public final class TimeRange {
    private long start, end;

    /**
     * @param start Start millis time.
     * @param end   End millis time.
     */
    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final boolean contains(long millis) {
        // Both ends are inclusive, so a range whose start equals its end matches exactly one
        // millisecond.
        return this.start <= millis && millis <= this.end;
    }
}
