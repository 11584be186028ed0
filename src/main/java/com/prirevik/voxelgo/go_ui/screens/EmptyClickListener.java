/*
 * Tap handler for the pinned guild row on the rankings screen that does nothing, so tapping that
 * row has no effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class EmptyClickListener extends ClickTapListener {

    EmptyClickListener(RankingsScreen owner) {
    }

    @Override
    public final void onTap(InputEvent event) {
        // do nothing
    }
}
