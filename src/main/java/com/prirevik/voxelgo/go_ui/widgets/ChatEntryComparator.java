/*
 * Sorts ClippedFillBar items by fill fraction, highest first; equal fractions compare as 0, so a
 * stable sort keeps their order.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Comparator;

final class ChatEntryComparator implements Comparator<ClippedFillBar> {
    ChatEntryComparator(SegmentedBar list) {}

    @Override
    public final int compare(ClippedFillBar c1, ClippedFillBar c2) {
        return (c1.getFraction() > c2.getFraction() ? -1 : (c1.getFraction() < c2.getFraction() ? 1 : 0));
    }
}
