/*
 * Orders WarInfo reports so that unfinished ones come before finished ones, and finished ones run
 * by endTime, newest first; when neither has ended the pair compares as equal.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarInfo;

import java.util.Comparator;

final class ReportOrderComparator implements Comparator {
    ReportOrderComparator(PastWarsScreen pastWarsScreen) {}

    @Override
    public final int compare(Object lhs, Object rhs) {
        WarInfo report1 = (WarInfo) lhs;
        WarInfo report2 = (WarInfo) rhs;
        if (report1.ended || report2.ended) {
            if (!report1.ended) {
                return -1;
            }
            if (!report2.ended) {
                return 1;
            }

            // Reached only when both reports have ended.
            return Long.compare(report2.endTime, report1.endTime);
        }
        return 0;
    }
}
