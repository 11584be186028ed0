package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.specialevent.EventView;

/**
 * The special events that a battle starting now runs under (EventManager's snapshot).
 */
public abstract class CombatContext extends EventManager {
    private CombatContext() {
    }

    public static EventView current() {
        return buildSnapshot();
    }
}
