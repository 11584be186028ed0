package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * Sizes shared by the item panels.
 */
final class LayoutConstants {
    /** Side of an item card, the same as the purchase screen's icons plus the 10dp card margin. */
    static final float iconSize = UiHelper.scaleDp(45.0f);

    private LayoutConstants() {
    }
}
