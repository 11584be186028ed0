package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

/**
 * Turns named animation events for one combat unit into particle-spawn requests on the shared
 * EventBus. onEvent posts nothing while the unit is not interactable. Otherwise it compares the
 * name case-insensitively through an else-if chain and posts the spawns of the first match only.
 * The effects attach to the lantern tip, the right palm or wrist, the hit point or the "Wraith"
 * root. The value argument is never read.
 */
final class WraithVfxListener extends NoOpAnimationListener {
    /**
     * The unit all spawns are attached to; set once by the constructor.
     */
    final CombatUnit unit;

    WraithVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
    	if (unit.isInteractable()) {
	        if (eventName.equalsIgnoreCase("vfx_skill2_rays")) {
	            // The lantern rays pass 0.75f as the second float and true for the first flag.
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Wraith_Skill2_lanternRays, -1.0f, 0.75f, true, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_attack_dissolve")) 
	        {
	            // The same lantern puff effect is used for the attack dissolve on the palm (1.25f)
	            // and for the death lantern hit on "WeaponTip_1" (1.0f).
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_lantern_puff, -1.0f, 1.25f, true, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_death_dust")) 
	        {
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.Wraith_Death_dust, -1.0f, 1.0f, false, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_death_lanternHit")) 
	        {
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Wraith_lantern_puff, -1.0f, 1.0f, false, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_victory_init")) 
	        {
	            // Victory runs in two stages: pre-fire on the right wrist, then fire on the right
	            // palm under a separate event name.
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Wrst_Skn_J", ParticleEffect2.Wraith_Victory_preFire, -1.0f, 0.75f, true, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_victory_flame_init")) 
	        {
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_Victory_fire, -1.0f, 1.25f, false, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_attack_init")) 
	        {
	            // The attack init effect passes 0.5f as its second float.
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_Attack_init, -1.0f, 0.5f, true, false));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_glow_lantern")) {
	            // The walking lantern glow passes 1.3f as the first float and sets both flags.
	            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Wraith_Walk_lantern, 1.3f, 1.0f, true, true));
	        }
	        else if (eventName.equalsIgnoreCase("vfx_skill2_init"))  {
	        	// Skill 2 posts three effects on the "Wraith" point, all with 2.5f as the first
	        	// float: the ground effect first, then the rays, then the sparkle. Only the ground
	        	// effect sets the flags.
	        	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Wraith", ParticleEffect2.Wraith_Skill2_ground_enemy, 2.5f, 1.0f, true, true));
	        	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Wraith", ParticleEffect2.Wraith_Skill2_rays_from_sky, 2.5f, 1.0f, false, false));
	        	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Wraith", ParticleEffect2.Wraith_Skill2_sparkle_enemy, 2.5f, 1.0f, false, false));
	        }
    	}
    }
}
