package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.events.KindAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.go_ui.dialogs.TutorialController;

/**
 * Listens for {@link KindAction} events
 */
final class KindListener implements Listener {
    KindListener(ScreenManager screenManager) {}

    @Override
    public final void onEvent(PooledEvent s) {
        // Kick off the tutorial controller for the given kind
        KindAction action = (KindAction)s;
        // Each event creates and starts a separate controller, and nothing is kept here.
        TutorialController controller = new TutorialController(action.getKind());
        controller.postReadyCheck();
    }
}
