/*
 * Timer task that waits until the game is free to show the tutorial. Each run checks whether the
 * current screen is an attack screen, whether it has open windows, and whether the main stage
 * holds an actor named NarratorView. If any of these is present, the task reschedules itself one
 * second later; otherwise it calls the owner's show, so the owner is shown on the first run that
 * finds none of them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

final class ReadyCheckTask extends Task {

    private TutorialController owner;

    private ReadyCheckTask(TutorialController owner) {
        this.owner = owner;
    }

    ReadyCheckTask(TutorialController owner, byte unused) {
        this(owner);
    }

    @Override
    public final void run() {
        BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
        boolean hasPopup = !screen.getWindows().isEmpty();
        boolean hasNarrator = GameHolder.game.getMainStage().getRoot().findActor("NarratorView") != null;
        // Check again in a second while an attack screen, a popup or the narrator is showing
        if (screen instanceof AttackScreen || hasPopup || hasNarrator ) {
            Timer.schedule(this, 1.0f);
        } else {
            this.owner.show();
        }
        
    }
}
