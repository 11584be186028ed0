/*
 * Name and value pair for one row of the daily-value list.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DailyValueEntry implements Comparable {
    String name;
    int value;

    private DailyValueEntry() {
    }

    DailyValueEntry(byte b) {
        this();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        DailyValueEntry dailyValueEntry = (DailyValueEntry) obj;
        // Names are lower-cased before comparing, so "apple" sorts before "Banana", where a plain
        // comparison would put "Banana" first.
        return this.name.toLowerCase().compareTo(dailyValueEntry.name.toLowerCase());
    }
}
