package com.prirevik.voxelgo.game.tutorial;

/** Values of TutorialStep.getStatus. */
public final class TutorialDefaults {
    public static final int INCOMPLETE = 0;
    public static final int COMPLETE = 1;
    /** Status of a step that has no steps to run (EmptyTutorialStep); it is not INCOMPLETE. */
    public static final int DEFAULT_STATUS = 2;

    private TutorialDefaults() {
    }
}
