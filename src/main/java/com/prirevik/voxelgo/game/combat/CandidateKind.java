package com.prirevik.voxelgo.game.combat;

/**
 * What a dungeon event candidate clears: a disabled skill, a cursed unit or a drained unit.
 */
public enum CandidateKind {
    SKILL,
    REMOVED_UNIT,
    ADDED_UNIT
}
