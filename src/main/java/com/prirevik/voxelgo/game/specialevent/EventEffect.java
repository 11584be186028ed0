/*
 * Base for rewarded events that react to a level change. Scheduling only adds the event to the
 * state's effects list and does not call the parent onScheduled. Subclasses append scaled reward
 * bundles in collectEffects.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.List;

public abstract class EventEffect extends RewardedEvent {

    @Override
    protected final void onScheduled(long currentTime, EventState state) {
        state.getEffects().add(this);
    }

    public abstract void collectEffects(PlayerContext user, int oldLevel, int newLevel, List<RewardBundle<EventEffect>> list);
}
