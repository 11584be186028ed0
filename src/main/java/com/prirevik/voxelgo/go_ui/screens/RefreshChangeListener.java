/*
 * Opens the difficulty selection for the mode screen whenever the attached widget fires a change
 * event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshChangeListener extends ChangeListener {

    RefreshChangeListener(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ChallengesModeScreen.openDifficultySelect(this.screen);
    }

    private ChallengesModeScreen screen;
}
