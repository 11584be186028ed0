/*
 * Mutable holder for one stat read by BattleStatRow.setEntries: value and its flags shape the
 * label, while color and amount drive the bar segment.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;

final class StatEntry {
    public long value;
    public boolean isPercent = false;
    public  boolean isNegative = false;
    public Color color;
    public float amount;

    StatEntry() {
    }

    /** The byte argument is not used. */
    StatEntry(byte unused) {
    }
}
