package com.prirevik.voxelgo.game.tutorial;

/** Side of its target on which a tutorial arrow sits (TutorialArrow's direction). */
public final class ArrowSide {
    /** Resolved to TOP, or to BOTTOM when there is no room above the target. */
    public static final int AUTO = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int CENTER = 5;

    public static final int DEFAULT = AUTO;
    /** Above the target, pointing down at it. */
    public static final int DOWN = TOP;
    /** The other side from the usual one above the target. */
    public static final int ALTERNATE = BOTTOM;

    private ArrowSide() {
    }
}
