package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * Lays out the given stack so that it extends 40dp past this table on every side.
 *
 *
 */
final class StackBoundsTable extends Table {
    StackBoundsTable(DungeonMapView mapView, Stack stack) {
        super();
        this.stack = stack;
    }

    @Override
    public final void layout() {
        super.layout();
        // Adds a 40dp margin on each side, so width and height each grow by 80dp. This runs on
        // every layout, so the stack follows this table's size.
        stack.setBounds(-UiHelper.scaleDp(40), -UiHelper.scaleDp(40), getWidth() + UiHelper.scaleDp(80), getHeight() + UiHelper.scaleDp(80));
    }

    private Stack stack;
}
