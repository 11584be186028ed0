/*
 * Defines ten ordered positions as int constants from 0 to 9, and all() hands them out in order as
 * a fresh array.
 */
package com.prirevik.voxelgo.game.logic;

/**
 * Ten ordered positions (int constants, 0 to 9).
 */
public final class IndexedKind {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    public static final int SIXTH = 5;
    public static final int SEVENTH = 6;
    public static final int EIGHTH = 7;
    public static final int NINTH = 8;
    public static final int TENTH = 9;

    /**
     * Each entry equals its own index, so all()[i] is i for every i from 0 to 9.
     */
    private static final int[] ALL = {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH};

    private IndexedKind() {
    }

    /** Every position, in order (a copy). */
    public static int[] all() {
        // Without the clone, a caller writing into the result would change what later calls
        // return.
        return ALL.clone();
    }
}
