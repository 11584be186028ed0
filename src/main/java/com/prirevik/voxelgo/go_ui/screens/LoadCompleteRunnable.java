package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;

import com.prirevik.voxelgo.GameHolder;

/**
 * Plays a tutorial hint's voice clip once its delay has passed (the clip was required as an asset
 * when the banner was shown).
 */
final class LoadCompleteRunnable implements Runnable {
    private BaseScreen screen;
    private TutorialHint hint;

    LoadCompleteRunnable(BaseScreen screen, TutorialHint hint) {
        this.screen = screen;
        this.hint = hint;
    }

    @Override
    public final void run() {
        SoundId sound = this.hint.getTarget();
        if (sound != null && GameHolder.game.getScreenManager().getCurrentScreen() == this.screen) {
            GameHolder.game.getSoundManager().play(sound);
        }
    }
}
