/*
 * Routes animation events of one captured combat unit to particle and trail spawns on the
 * EventBus. The unit must be interactable before any name is checked. Each name is compared
 * ignoring case, and the first matching branch posts exactly one event. Most branches spawn a
 * particle at a named anchor; the sword swoosh instead starts a trail at WeaponTip_1.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class GirlBackHomeVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    GirlBackHomeVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // When this is false, every event, including unknown names, is dropped.
        if (this.val$unit.isInteractable()) {
            // Names are matched as whole strings apart from case, so "notes" must arrive exactly
            // as written, without a prefix.
            if (eventName.equalsIgnoreCase("notes")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Recorder_Skn_J", ParticleEffect2.GirlBackHome_Skill1_Music, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_swoosh")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.GirlBackHome_BasicAttack_Swoosh, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.GirlBackHome_BasicAttack_Swoosh_Impact, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_throw")) {
                // The throw effect anchors to HitLocation rather than to a hand joint, unlike the
                // pickup below.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.GirlBackHome_Skill2_throw, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_pickup")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Palm_Skn_J", ParticleEffect2.GirlBackHome_Skill2_pickup, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_enemy_floor_spawn FPO")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "null", ParticleEffect2.GirlBackHome_Skill1_MusicPulseFeet, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_sword_swoosh")) {
                // This trail passes 0.3f, while the particle spawns in this class all use -1.0f
                // and 1.0f.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "attack_sword_swoosh", 0.3f));
            }
        }
    }
}
