/*
 * A tween callback that, when it fires, runs the spawned projectile's hit effect against the
 * target of the EffectSpawnTask that created it, at the projectile's current position.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.SimEntity;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DelayedEffectTask implements TweenCallback {
    private EffectSpawnTask spawner;
    private SimEntity effect;

    DelayedEffectTask(EffectSpawnTask spawner2, SimEntity effect2) {
        this.spawner = spawner2;
        this.effect = effect2;
    }

    @Override // TweenCallback
    public final void onEvent(int source, BaseTween<?> tween) {
        // The boolean returned by isValid is ignored; only the hit effect's side effects matter
        // here.
        this.effect.getHitEffect().isValid(this.effect, this.effect.getSource(), this.spawner.target, this.effect.getPosition());
    }
}
