/*
 * Accepts scene-change events without acting on them; the constructor keeps no reference to its
 * screen manager.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/** Listener for {@link ChangeSceneAction} events */
final class ChangeSceneListener implements Listener {
    ChangeSceneListener(ScreenManager screenManager) {}

    @Override
    public final void onEvent(PooledEvent arg0) {
    }
}
