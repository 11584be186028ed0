/*
 * Maps one combat unit's animation event names to particle spawns posted on EventBus. Names are
 * compared without regard to case. Nothing is posted while the unit is not interactable. Each
 * recognised name posts exactly one spawn, with -1.0f, 1f, false, false. Only the anchor and the
 * effect differ between branches.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class NoobHeroVfxListener extends NoOpAnimationListener {
    /**
     * Unit each spawn refers to. It is fixed at construction.
     */
    final CombatUnit unit;

    NoobHeroVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_jab")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.NoobHero_Attack_Stab, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_loop_init")) {
            	// vfx_skill1_loop_init and vfx_skill1_ricochet_helmetFlash post identical spawns.
            	// Both names give the same helmet effect on the "Helmet" anchor.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Helmet", ParticleEffect2.NoobHero_Skill1_HelmetRicochet, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_ricochet_helmetFlash")) {
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Helmet", ParticleEffect2.NoobHero_Skill1_HelmetRicochet, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_deathDustPuff")) {
	           	// The death puff is placed on "HitLocation" rather than on a weapon or helmet
	           	// anchor.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.NoobHero_Death_dustPuff, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_init")) {
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Sword", ParticleEffect2.NoobHero_Skill2_swordDust, -1.0f, 1f, false, false));
            }
        }
    }
}
