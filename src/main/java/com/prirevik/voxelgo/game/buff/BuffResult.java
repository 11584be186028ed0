package com.prirevik.voxelgo.game.buff;

/**
 * Outcome of the resistance roll for a buff that a skill applies.
 */
public enum BuffResult {
    /** No roll was needed: the buff lands. */
    AUTOMATIC,
    /** The roll succeeded: the buff lands. */
    ROLL_SUCCESS,
    /** The roll failed: the target resisted the buff. */
    ROLL_FAILURE;

    /** A failed roll is a resisted buff. */
    public static final BuffResult RESISTED = ROLL_FAILURE;
}
