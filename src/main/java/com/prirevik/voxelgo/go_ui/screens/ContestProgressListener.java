/*
 * Tap listener that opens a ContestProgressScreen for the contest of the ContestsScreen that owns
 * the button, read through owner.owner when the tap happens.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestProgressListener extends ClickTapListener {
    private final ContestButtons owner;

    ContestProgressListener(ContestButtons contestButtons) {
        this.owner = contestButtons;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        GameHolder.game.getScreenManager().showScreen(new ContestProgressScreen(this.owner.owner.contest));
    }
}
