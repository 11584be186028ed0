/*
 * Tween callback that posts one event to spawn the death-explosion particle effect on the unit it
 * was built for, at the "Spn_Skn_J" location. DeathExplosionSkill pushes it onto a timeline just
 * before DeathExplosionAction, so this visual part plays before any damage is dealt.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import aurelienribon.tweenengine.TweenCallback;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import aurelienribon.tweenengine.BaseTween;

final class DeathEffectAction implements TweenCallback {

    private CombatUnit unit;

    DeathEffectAction(DeathExplosionSkill skill, CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(int num, BaseTween<?> source) {
        // Posts the same event whenever the callback fires, whatever num and source carry; 1 here
        // sits where DeathExplosionAction passes 0.75.
        EventBus.post(EventFactory.spawnParticleWithRange(unit,
                                                       "Spn_Skn_J",
                                                       ParticleEffect2.MagicShrek_Death_Explosion,
                                                       -1,
                                                       1,
                                                       false,
                                                       false));
    }

}
