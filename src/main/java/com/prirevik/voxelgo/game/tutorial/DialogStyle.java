package com.prirevik.voxelgo.game.tutorial;

/**
 * How a tutorial hint's narrator bubble is shown; the value is the hint's priority. NarratorView
 * knows three looks: GO_AWAY (shown, not tappable), SKIPPABLE (tap to continue) and DEPRECATED
 * (dimmed, an earlier line left on screen). The other names are the tutorials' names for them.
 */
public final class DialogStyle {
    public static final int GO_AWAY = 0;
    public static final int SKIPPABLE = 1;
    public static final int DEPRECATED = 2;
    /** Shown like GO_AWAY, but without the narrator's sound. */
    public static final int SILENT = 3;

    /** A pointer at what to do next (addHint's default): it goes when the step moves on. */
    public static final int DEFAULT = GO_AWAY;
    public static final int HINT = GO_AWAY;

    /** A line of dialog that the act waits a tap on (GENERIC_TAP_TO_CONTINUE). */
    public static final int ACTIVE = SKIPPABLE;
    public static final int PRIMARY = SKIPPABLE;
    public static final int DIALOG = SKIPPABLE;
    public static final int TAP_TO_CONTINUE = SKIPPABLE;
    public static final int PROMPT = SKIPPABLE;
    public static final int FINAL_MESSAGE = SKIPPABLE;

    /** The line before the one waited on, left dimmed. */
    public static final int FADED = DEPRECATED;
    public static final int SECONDARY = DEPRECATED;
    public static final int INACTIVE = DEPRECATED;

    private DialogStyle() {
    }
}
