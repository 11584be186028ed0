package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Opens the points screen for the contest held by the owning contests screen.
 */
final class ContestPointsListener extends ClickTapListener {
    private final ContestButtons owner;

    ContestPointsListener(ContestButtons contestButtons) {
        this.owner = contestButtons;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        a_2.a.getScreenManager().showScreen(new ContestPointsScreen(this.owner.owner.contest));
    }
}
