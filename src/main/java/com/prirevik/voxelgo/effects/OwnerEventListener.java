/*
 * Forwards a ToggleEvent's active state to the owning component's setEnabled;
 * AbstractRenderComponent registers it only for ToggleEvent, and the cast in onEvent relies on
 * that.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.ToggleEvent;

final class OwnerEventListener implements Listener
{
    private AbstractRenderComponent owner;

    OwnerEventListener(AbstractRenderComponent owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event)
    {
        ToggleEvent toggleEvent = (ToggleEvent) event;
        this.owner.setEnabled(toggleEvent.isActive());
    }
}
