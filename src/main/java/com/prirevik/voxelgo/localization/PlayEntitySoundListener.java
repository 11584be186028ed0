/*
 * Forwards each VisibilityEvent's entity, visibility and repeating flags to
 * SoundManager.fadeEntitySounds, which fades or stops that entity's tracked sounds.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.VisibilityEvent;

final class PlayEntitySoundListener implements Listener {

    private SoundManager manager;

    PlayEntitySoundListener(SoundManager mgr) {
        manager = mgr;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast holds because SoundManager subscribes this listener only to VisibilityEvent.
        VisibilityEvent soundEvent = (VisibilityEvent) event;
        manager.fadeEntitySounds(soundEvent.getEntity(), soundEvent.isVisible(), soundEvent.isRepeating());
    }

}
