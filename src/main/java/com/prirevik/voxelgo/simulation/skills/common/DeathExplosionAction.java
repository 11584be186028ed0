/*
 * Tween callback that carries out the damaging part of the death explosion. It looks up targets
 * for the dying unit and deals damage to all of them from the skill's value source. It then posts
 * a particle effect on each target. The target array comes from Targeting and goes back through
 * Targeting.freeArray before the callback returns, so nothing may hold on to it afterwards.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import aurelienribon.tweenengine.BaseTween;

final class DeathExplosionAction implements TweenCallback {

    private CombatUnit unit;
    /**
     * Supplies the damage values for CombatHelper.dealDamageToAll; DeathExplosionSkill creates it
     * in getState and passes it in.
     */
    private SkillValueSource targeter;

    DeathExplosionAction(DeathExplosionSkill skill, CombatUnit unit, SkillValueSource targeter) {

        this.unit = unit;
        this.targeter = targeter;

    }

    @Override
    public final void onEvent(int num, BaseTween<?> source) {

        // Uses Targeting's default search for this unit; an empty result means no damage and no
        // particles are posted.
        Array<CombatUnit> targets = Targeting.findTargets(unit);

        CombatHelper.dealDamageToAll(unit, targeter, targets);

        // Particles are posted only after damage has been applied to every target, one per target,
        // at the "HitLocation" point with 0.75 where the effect on the dying unit uses 1.
        for (int i = 0; i < targets.size; i++) {
            EventBus.post(EventFactory.spawnParticleWithRange(targets.get(i),
                                                           "HitLocation",
                                                           ParticleEffect2.MagicShrek_Death_Explosion,
                                                           -1,
                                                           0.75f,
                                                           false,
                                                           false));
        }

        // Freed only after the loop, because the loop still reads the array; releasing it earlier
        // would leave the loop reading a returned array.
        Targeting.freeArray(targets);

    }

}
