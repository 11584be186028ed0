package com.prirevik.voxelgo.go_ui.war;

/**
 * Who won a guild war, from the player's side: the player's guild, the other guild, or neither.
 * Values start at 1, as WarOutcomeSwitchMap.caseIndices is indexed by outcome minus one.
 */
final class WarOutcome {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int TIE = 3;

    private WarOutcome() {
    }
}
