/*
 * Maps one combat unit's animation event names to particle spawns and trail events on EventBus.
 * Names are compared without regard to case. Nothing is posted while the unit is not interactable.
 * Most branches use WeaponTip_1. The poison throw and grab use the right palm, the death smoke
 * uses "HitLocation", and the DOT preview uses the "vfx_PREVIEW" anchor. Spawns pass -1.0f as the
 * first float except the preview, which passes 1.0f.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class PoisonMageVfxListener extends NoOpAnimationListener {
    /**
     * Unit every event is built for. It is fixed at construction.
     */
    final CombatUnit unit;

    PoisonMageVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("new_keyframe")) {
            	// new_keyframe and vfx_attack_init post the same PoisonMage_Victory spawn with the
            	// same arguments (-1.0f, 1f, true, true).
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1.0f, 1f, true, true));
            } else if ( eventName.equalsIgnoreCase("vfx_Skill2_poison_throw")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.PoisonMage_PoisonThrow_local, -1.0f, 0.7f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_victory_init")) {
	           	// Posts Victory2 at 1f, then Victory at 0.75f with false,false. The other Victory
	           	// spawns use 1f with true,true.
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory2, -1.0f, 1f, true, true));
	           	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1.0f, 0.75f, false, false));	       
	        } else if (eventName.equalsIgnoreCase("vfx_attack_init")) {
	          	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1.0f, 1f, true, true));
	        } else if (eventName.equalsIgnoreCase("vfx_death_smoke")) {
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.PoisonMage_PoisonMist_Impact, -1.0f, 1f, true, false));
	        } else if (eventName.equalsIgnoreCase("vfx_Skill2_DOT_PREVIEW")) {
	            // The only spawn here with 1.0f as the first float. It uses the "vfx_PREVIEW"
	            // anchor.
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "vfx_PREVIEW", ParticleEffect2.PoisonMage_Skill2_smoke, 1.0f, 1f, true, false));
	        }  else if (eventName.equalsIgnoreCase("vfx_Skill2_poison_grab")) {
				// The grab posts only a "Skill2_throw" trail on the right palm. The particle on
				// that palm comes from vfx_Skill2_poison_throw.
				EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J","Skill2_throw",1f));	
	        } else if (eventName.equalsIgnoreCase("vfx_launch_trail")) {
				EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1","victory_throw",1f));
	        }
        }
    }
}
