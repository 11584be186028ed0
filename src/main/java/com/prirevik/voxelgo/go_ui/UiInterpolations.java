package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Interpolations that the UI's actions share.
 */
public final class UiInterpolations {
    /** A slide that starts fast and settles at its end. */
    public static final Interpolation SLIDE = Interpolation.pow2Out;

    private UiInterpolations() {
    }
}
