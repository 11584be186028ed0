package com.prirevik.voxelgo.game.buff;

/**
 * How the durations (and the values of buffs that hold any) add up when a duration buff replaces
 * or merges with another; passed on to mergeWith.
 */
public final class BuffStackType {
    /** Nothing is carried over. */
    public static final int NONE = 0;
    /** Remaining durations are summed. */
    public static final int ADD = 1;
    /** The longer remaining duration is kept. */
    public static final int MAX = 2;
    /** The buff values stack; the duration is the new buff's. */
    public static final int STACK = 3;
    /** The duration starts again from the new buff's full duration. */
    public static final int REFRESH = 4;
    /** Against the same type the values add up, as with ADD. */
    public static final int SAME_TYPE = ADD;
    /** Against another type nothing is carried over, as with NONE. */
    public static final int OTHER_TYPE = NONE;
    /** Nothing is carried over, as with NONE. */
    public static final int INDEPENDENT = NONE;

    private BuffStackType() {
    }
}
