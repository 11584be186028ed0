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

    public static final int ACTIVE = GO_AWAY;
    public static final int PRIMARY = GO_AWAY;
    public static final int DEFAULT = GO_AWAY;
    public static final int DIALOG = GO_AWAY;
    public static final int HINT = GO_AWAY;

    public static final int TAP_TO_CONTINUE = SKIPPABLE;
    public static final int PROMPT = SKIPPABLE;
    public static final int FINAL_MESSAGE = SKIPPABLE;

    public static final int FADED = DEPRECATED;
    public static final int SECONDARY = DEPRECATED;
    public static final int INACTIVE = DEPRECATED;

    private DialogStyle() {
    }
}
