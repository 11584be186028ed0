/*
 * Listener that, on any event it receives, pauses every entity sound the SoundManager tracks,
 * ignoring the event's contents.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class PauseSoundsListener implements Listener {

    private SoundManager manager;

    PauseSoundsListener(SoundManager mgr) {
        manager = mgr;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        manager.pauseAllSounds();
    }

}
