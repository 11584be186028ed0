/*
 * Event listener that calls the static SoundManager.stopAllSounds on any event and keeps no
 * reference to the owner.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class StopAllSoundsListener implements Listener {
    StopAllSoundsListener(SoundManager owner) {
    }

    @Override
    public final void onEvent(PooledEvent evt) {
        SoundManager.stopAllSounds();
    }
}
