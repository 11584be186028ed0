package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.PathAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Spawns the fixed effect of a path action (gale strike and the like) where the action says.
 */
final class GaleStrikeEffectHandler implements Listener {
    private AttackScreen owner;

    GaleStrikeEffectHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.owner.presenter.spawnFixedEffect((PathAction) event);
    }
}
