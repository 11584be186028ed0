/*
 * An event listener that passes every event to the attack screen's presenter, which spawns the
 * animated region effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.AnimationAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Plays the animated atlas region an animation action names.
 */
final class AnimationActionHandler implements Listener {
    private AttackScreen owner;

    AnimationActionHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Every event routed here must be an AnimationAction, or this cast throws.
        this.owner.presenter.spawnAnimatedRegionEffect((AnimationAction) event);
    }
}
