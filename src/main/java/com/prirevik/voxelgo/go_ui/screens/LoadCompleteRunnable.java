package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;

import android.support.a.a_2;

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
        if (sound != null && a_2.a.getScreenManager().getCurrentScreen() == this.screen) {
            a_2.a.getSoundManager().play(sound);
        }
    }
}
