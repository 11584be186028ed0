/*
 * Event listener that clears all sounds of its SoundManager on any event, ignoring the event's
 * contents.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class OwnerActionListener implements Listener
{
    private SoundManager owner;
    
    OwnerActionListener(SoundManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onEvent(PooledEvent evt)
    {
        this.owner.clearAllSounds();
    }
}
