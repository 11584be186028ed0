/*
 * Tap listener whose onTap does nothing; CreateTestHeroListener passes it to RewardWindow, so taps
 * routed to it have no effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NoOpClickListener extends ClickTapListener {
    NoOpClickListener(CreateTestHeroListener createTestHeroListener) {
    }

    @Override // com.prirevik.voxelgo.go_ui.ClickTapListener
    public final void onTap(InputEvent inputEvent) {
    }
}
