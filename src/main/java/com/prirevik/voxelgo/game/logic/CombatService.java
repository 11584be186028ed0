package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.EventManager;

/**
 * EventManager (the special events in force) under the name the purchase screens use; it adds
 * nothing.
 */
public abstract class CombatService extends EventManager {
    private CombatService() {
    }
}
