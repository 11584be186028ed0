/*
 * Orders ServerInfo entries by openTime, latest first: comparing 200 with 100 gives -1, so the
 * entry opening at 200 sorts ahead, and equal times give 0.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ServerInfo;

import java.util.Comparator;

final class ExpireTimeComparator implements Comparator {
    ExpireTimeComparator(DebugAccountDialog d) {
    }

    public final int compare(Object o1, Object o2) {
        ServerInfo info1 = (ServerInfo) o1;
        ServerInfo info2 = (ServerInfo) o2;
        if (info1.openTime > info2.openTime) {
            return -1;
        }
        if (info1.openTime < info2.openTime) {
            return 1;
        }
        return 0;
    }
}
