/*
 * Click or tap listener whose onTap ignores the event, so a tap on its actor triggers no action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class DungeonMapEmptyInputListener extends ClickTapListener {
    DungeonMapEmptyInputListener(DungeonMapScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
    }
}
