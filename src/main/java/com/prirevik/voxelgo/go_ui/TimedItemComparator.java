/*
 * Orders special events. Events that have started come first, meaning their start time is at or
 * before server now. Next comes ascending sortIndex, then earlier start time.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.Comparator;

final class TimedItemComparator implements Comparator {
    TimedItemComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SpecialEvent a = (SpecialEvent)o1;
        SpecialEvent b = (SpecialEvent)o2;
        long now = TimeUtil.serverNow();
        // A start time exactly equal to now counts as started.
        boolean activeA = a.startTime <= now;
        boolean activeB = b.startTime <= now;
        if(activeA) {
            if(!activeB) {
                return -1;
            }
        }
        else if(activeB) {
            return 1;
        }

        int aSort = a.sortIndex;
        int bSort = b.sortIndex;
        int result;
        // Ascending sortIndex, so 1 sorts before 3. Equal indices fall back to the earlier start
        // time first.
        if(aSort > bSort) {
            result = 1;
        }
        else if(aSort < bSort) {
            result = -1;
        }
        else {
            long aStart = a.startTime;
            long bStart = b.startTime;
            result = Long.compare(aStart, bStart);
        }

        return result;
    }
}
