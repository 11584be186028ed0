package com.prirevik.voxelgo.game.specialevent;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of time ranges, for quickly evaluating whether a certain time is contained within the ranges.
 *
 * NOT THREAD-SAFE!
 *
 */
public class TimeRangeSet {
    /** The list of time ranges. */
    private List<TimeRange> ranges = new ArrayList<TimeRange>();

    /**
     * Gets whether the given millis time is contained within the ranges; if there are no time ranges,
     * then all times are valid.
     * 
     * @param millis the millis time to try to match
     * @return {@code true} if there are no time ranges or if the set of time ranges contains the millis
     */
    public final boolean contains(long millis) {
        if (!this.ranges.isEmpty()) {
            for (int i = 0; i < this.ranges.size(); i++) {
                if (this.ranges.get(i).contains(millis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void addRange(long start, long end) {
        assert start <= end;
        this.ranges.add(new TimeRange(start, end));
    }

    /**
     * Accepts comma-separated single times or low-high ranges, with spaces allowed around commas.
     * For example, "100-200, 350" gives [100,200] and [350,350], and reversed bounds are swapped.
     */
    public final void parse(String what) {
        // Earlier ranges are cleared first, so a bad number throws NumberFormatException with the
        // set left partly filled.
        this.ranges.clear();
        String[] parts = what.split("\\s*,\\s*");
        for (String part : parts) {
            // The dash search starts at index 1 so a leading minus is read as a sign. "-5" is one
            // time, and "-5-10" spans -5 to 10.
            int dash = part.indexOf('-', 1);
            if (dash == -1) {
                long item = Long.parseLong(part);
                this.addRange(item, item);
            } else {
                String lowStr = part.substring(0, dash);
                String highStr = part.substring(dash + 1);

                long a = Long.parseLong(lowStr);
                long b = Long.parseLong(highStr);
                if (a < b) {
                    this.addRange(a, b);
                } else {
                    this.addRange(b, a);
                }
            }
        }
    }
}
