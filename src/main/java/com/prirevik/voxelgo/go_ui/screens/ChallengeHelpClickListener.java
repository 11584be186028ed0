/*
 * Info-button listener for the challenges screen: each tap builds and shows a new
 * WireTypeSwitchMap, and the screen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ChallengeHelpClickListener extends ClickTapListener {

    ChallengeHelpClickListener(ChallengesScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        new WireTypeSwitchMap<>().show();
    }
}
