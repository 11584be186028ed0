/*
 * Maps animation event names for one captured combat unit to particle and trail events on the
 * EventBus. A spawn goes out only while the unit is interactable, and names are compared ignoring
 * case. The first matching branch wins, so each event name triggers at most one branch. Particles
 * use spawnParticleWithRange with an anchor name and an effect; trails use newTrailEvent with an
 * anchor, a trail name and a float.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class DragonLadyVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    DragonLadyVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // This gate comes before any name comparison, so a null eventName only throws
        // NullPointerException once the unit is interactable.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_swoosh")) {
                // The basic swoosh posts a particle and a "sword_swoosh" trail, both on
                // WeaponTip_1; the trail's float is 0.405f, while the skill-2 trail below passes
                // 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.DragonLady_Attack_Swoosh, -1.0f, 1.0f, true, true));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_swoosh", 0.405f));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.DragonLady_Hit_Impact, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_commonskill_pulse")) {
                // The ground pulse anchors to the name "DragonLady" rather than to a weapon tip or
                // joint.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "DragonLady", ParticleEffect2.DragonLady_Skill1_GroundPulse, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_lightning")) {
                // The lightning skill posts two effects at the same weapon tip, lightning first
                // and then the sword-tip effect.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill1_Lightning, -1.0f, 1.0f, true, true));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill1_SwordTip, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vxf_skill2_start")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill2_glint, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_swoosh")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_swoosh", 0.405f));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_drawStart")) {
                // The skill-2 draw posts only a "skill2_circular" trail, with no particle.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill2_circular", 1.0f));
            }
        }
    }
}
