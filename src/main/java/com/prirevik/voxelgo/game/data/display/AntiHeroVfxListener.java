/*
 * Turns the unit's animation events into effect requests. Each call to onEvent compares the event
 * name, ignoring case, with four known names and posts one particle spawn on the EventBus,
 * attached to a named point of the unit. Names it does not know post nothing, and neither does any
 * event while the unit is not interactable.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class AntiHeroVfxListener extends NoOpAnimationListener {
    /**
     * The unit the particles attach to, fixed at construction; it is also the unit whose
     * interactable state gates every effect.
     */
    final CombatUnit val$unit;

    AntiHeroVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String data) {
        // Checked before the name, so a non-interactable unit gets no effects from any event.
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_release")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.AntiHero_Attack_release, -1.0f, 3.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_3release")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.AntiHero_Skill1_release, -1.0f, 3.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill2_charge")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Arrow_Ctrls_2_skin", ParticleEffect2.AntiHero_Skill2_Arrow_Charge, -1.0f, 1.0f, false, true));
            } else if (event.equalsIgnoreCase("vfx_skill2_ting")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.AntiHero_Skill2_release, -1.0f, 1.0f, false, true));
            }
        }
    }
}
