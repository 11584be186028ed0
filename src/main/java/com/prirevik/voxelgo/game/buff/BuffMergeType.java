package com.prirevik.voxelgo.game.buff;

/**
 * How a newly added duration buff combines with one of the buffs already on the entity; a new
 * buff answers through getCombineMode for each buff present.
 */
public final class BuffMergeType {
    /** Both buffs stand side by side. */
    public static final int INDEPENDENT = 0;
    /** The new buff takes the place of the present one. */
    public static final int REPLACE = 1;
    /** The present buff stays and the new one is dropped. */
    public static final int KEEP = 2;
    /** The new buff is merged into the present one, which stays. */
    public static final int MERGE = 3;
    /** Another copy is allowed: both stand, as with INDEPENDENT. */
    public static final int ALLOW = 4;
    /** No rule: both stand, as with INDEPENDENT. */
    public static final int NONE = 5;
    /** Another copy is added: both stand, as with ALLOW. */
    public static final int ADD = ALLOW;
    /** A buff of the same type merges, as with MERGE. */
    public static final int SAME_TYPE = MERGE;
    /** The present buff blocks the new one, as with KEEP. */
    public static final int BLOCK = KEEP;

    private BuffMergeType() {
    }
}
