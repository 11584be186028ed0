/*
 * Runs as a tween callback scheduled by LoopingVfxSkill, once for each of its targets. It spawns a
 * projectile from the skill owner, makes it jump onto that target from a start angle fanned out by
 * the target's index, and attaches a delayed DelayedEffectTask that applies the projectile's hit
 * effect. The projectile is added to the owner's owner only after all its actions are attached.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.TimedEffect;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class EffectSpawnTask implements TweenCallback {
    /**
     * Package-visible because DelayedEffectTask reads it when the hit effect fires.
     */
    final CombatUnit target;
    private LoopingVfxSkill skill;
    private int index;
    private long startDelay;

    EffectSpawnTask(LoopingVfxSkill skill2, CombatUnit target2, int index2, long startDelay2) {
        this.skill = skill2;
        this.target = target2;
        this.index = index2;
        this.startDelay = startDelay2;
    }

    @Override // TweenCallback
    public final void onEvent(int source, BaseTween<?> tween) {
        // A target that is gone or has no model at fire time is skipped, and no projectile is
        // spawned for it.
        if (this.target != null && this.target.getModel() != null) {
            SimEntity projectile = ProjectileSpawner.spawn(this.skill.owner, null, BaseProjectileEffect.DEFAULT, AttackEffect.MOTHER_NATURE_1, this.target, null, this.skill.timer);
            if (projectile != null) {
                // degrees to radians
                float startAngle = ((this.target.getRotation().getAngleAround(Vector3.Y) - 90.0f) + ((float) (this.index * 18)) + -45.0f + 150.0f) * 0.017453292f;
                // The jump lasts (startDelay + 500) / 1000 seconds, e.g. 0.6 s for a 100 ms start
                // delay.
                projectile.addAction(SimulationFactory.createJump(projectile, this.target, 4.0f, 0.5f, 1.5f, 0.25f, 2.0f, 1.2f, startAngle, ((float) (this.startDelay + 500)) / 1000.0f));
                projectile.addAction(SimulationFactory.createSimple(projectile));
                // The hit fires at 90% of the jump time (0.54 s in that example), just before the
                // jump itself ends.
                TimedEffect effect = SimulationFactory.createEffect(projectile, (BaseTween) Tween.call(new DelayedEffectTask(this, projectile)).delay(((float) (this.startDelay + 500)) / 1000.0f * 0.9f));
                effect.setFinishOnEnd(false);
                // Added as a parallel action so its timer runs alongside the jump instead of
                // waiting for it to finish.
                projectile.addParallelAction(effect);
                this.skill.owner.getOwner().addEntity(projectile);
            }
        }
    }
}
