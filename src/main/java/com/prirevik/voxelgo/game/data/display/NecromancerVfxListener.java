/*
 * Maps one combat unit's named animation events to particle spawns and trail events on EventBus.
 * Names are compared without regard to case, and only the first equal branch runs. Nothing is
 * posted while the unit is not interactable. Most branches target the staff tip "WeaponTip_1". The
 * skill2 branches use the shield, palm, thumb or "Root_J" anchors. Some names post a particle and
 * a trail together, in that order.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class NecromancerVfxListener extends NoOpAnimationListener {
    /**
     * Unit every event is built for. It is set once in the constructor.
     */
    final CombatUnit unit;

    NecromancerVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        // When this passes, eventName must be non-null, since each branch calls equalsIgnoreCase
        // on it.
        if (unit.isInteractable()) {
            // skill1_init and vfx_skill1_loop post the same charge-flow effect on the same tip.
            // They differ only in the first boolean: true here and false there.
            if (eventName.equalsIgnoreCase("skill1_init")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeFlow, -1.0f, 1f, true, false));
            } else if (eventName.equalsIgnoreCase("skill1_charge")) {
	           	// skill1_charge and skill1_chargeUp post the same charge effect. The only
	           	// difference is the last boolean: true for skill1_charge and false for
	           	// skill1_chargeUp.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1f, true, true));
	        } else if (eventName.equalsIgnoreCase("skill1_chargeGrow")) {
	               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeGrow, -1.0f, 1f, true, false));
	        } else if (eventName.equalsIgnoreCase("skill1_chargeUp")) {
	               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1f, true, false));
	        } else if (eventName.equalsIgnoreCase("vfx_skill2_shield_plant")) {
	               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Shield_Skn_J", ParticleEffect2.Necromancer_Skill2_shieldPlant, -1.0f, 1f, true, false));
           } else if (eventName.equalsIgnoreCase("vfx_skill2_conjure")) {
	           	// Posts the conjure particle on the left palm first, then a trail on the left
	           	// thumb at 1.25f. Both effects start from this one event.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Palm_Skn_J", ParticleEffect2.Necromancer_Skill2_conjure, -1.0f, 1f, true, true));
				EventBus.post(EventFactory.newTrailEvent(unit, "L_Thumb_Skn_J","skill2_conjure_trail",1.25f));
           } else if (eventName.equalsIgnoreCase("weapon_charge")) {
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_WeaponChargeUp, -1.0f, 1f, true, false));
           } else if (eventName.equalsIgnoreCase("weapon_launch")) {
	           	// Two spawns on one tip. The launch passes 1.1f with false,false, and the core
	           	// passes 0.9f with true,true.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_Weapon_Launch, -1.0f, 1.1f, false, false));
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_Weapon_LaunchCore, -1.0f, 0.9f, true, true));
           } else if (eventName.equalsIgnoreCase("vfx_skill1_loop")) {
           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeFlow, -1.0f, 1f, false, false));
           } else if (eventName.equalsIgnoreCase("vfx_skill1_start_init")) {
               	// Posts chargeGrow and then charge, both with false,false. skill1_chargeGrow and
               	// skill1_charge post the same effects with true as the first boolean.
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeGrow, -1.0f, 1f, false, false));
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1f, false, false));
           } else if (eventName.equalsIgnoreCase("PREVIEW_skill2_bot")) {
           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B, -1.0f, 1f, true, false));
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B2, -1.0f, 1f, false, false));
           } else if (eventName.equalsIgnoreCase("PREVIEW_skill2_bot A")) {
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B, -1.0f, 1f, false, false));
           } else if (eventName.equalsIgnoreCase("weapon_trail")) {
	           	// Posts a particle trail at 0.9f, then a trail named "attack_staff_swipe" at
	           	// 0.65f, both on WeaponTip_1.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_particleTrail, -1.0f, 0.9f, true, true));
				EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1","attack_staff_swipe",0.65f));
           } else if (eventName.equalsIgnoreCase("vfx_skill2_conjure")) {
				EventBus.post(EventFactory.newTrailEvent(unit, "L_Thumb_Skn_J","skill2_conjure_trail",1.25f));
           } else if (eventName.equalsIgnoreCase("weapon_trail")) {
				EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1","attack_staff_swipe",0.65f));
           } else if (eventName.equalsIgnoreCase("vfx_trail_init")) {
				EventBus.post(EventFactory.newTrailEvent(unit, "L_Palm_Skn_J","skill2_conjure_trail",1.5f));
           }
        }
    }
}
