package com.prirevik.voxelgo.go_ui.war;

/** The case of each war outcome (indexed by WarOutcome value minus one) in WarResultPanel's title switch. */
final class WarOutcomeSwitchMap {
    static final int[] caseIndices = {1, 2, 3};

    private WarOutcomeSwitchMap() {
    }
}
