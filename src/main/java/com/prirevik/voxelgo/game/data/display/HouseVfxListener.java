/*
 * Posts particle and trail spawns for one captured combat unit when its animation fires a known
 * event name. Nothing happens unless the unit is interactable. Names are compared ignoring case
 * down an if-else chain, so the first match wins. Ground, swoosh and shockwave effects anchor to
 * WeaponTip_1, the beam effects to "Root_J", and the impact to "HitLocation". Several names reach
 * the same effect with different arguments.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class HouseVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    HouseVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // This gate covers every branch; without it, effects would spawn for units that are not
        // interactable.
        if (this.val$unit.isInteractable()) {
            // This name and "vfx_attack_ground" below both spawn the basic ground effect with
            // identical arguments.
            if (eventName.equalsIgnoreCase("vfx_House_BasicAttack_Ground")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Ground, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_swoosh.p3")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Swoosh, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_ground")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Ground, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_shockwave")) {
                // The shockwave posts debris first and then the axe fire, both at the weapon tip.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.House_Skill1_ShockWaveDebris, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.House_Skill1_AxeFire, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                // The hit impact passes true as its first boolean, unlike most other hit effects
                // in these listeners.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.House_BasicAttack_Impact, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("beam_fire")) {
                // "beam_fire" posts both the beam and the flare at once; the separate skill-2
                // names below post each one on its own.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Root_J", ParticleEffect2.House_Skill2_beam, -1.0f, 1.0f, true, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Root_J", ParticleEffect2.House_Skill2_flare, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_beam")) {
                // This beam spawn passes 1.2f as its fifth argument, while the combined
                // "beam_fire" branch passes 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Root_J", ParticleEffect2.House_Skill2_beam, -1.0f, 1.2f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_beamFlare")) {
                // The flare alone passes false as its first boolean, unlike the flare in the
                // combined branch.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Root_J", ParticleEffect2.House_Skill2_flare, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_trail_fire")) {
                // The fire trail starts at WeaponTip_1 with 1.0f.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "Trail_Fire", 1.0f));
            }
        }
    }
}
