/*
 * Turns each TextScaleEvent into a tracked entity sound, using the event's text as sound path and
 * its scale as volume multiplier.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.TextScaleEvent;

final class PlaySoundEventListener implements Listener {

    private SoundManager manager;

    PlaySoundEventListener(SoundManager mgr) {
        manager = mgr;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        TextScaleEvent soundEvent = (TextScaleEvent) event;
        // Passing true rolls the sound's play chance, so the sound may be skipped.
        manager.playEntitySound(soundEvent.getEntity(), soundEvent.getText(), soundEvent.getScale(), true);
    }

}
