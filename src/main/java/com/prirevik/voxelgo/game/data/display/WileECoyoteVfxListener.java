/*
 * Turns named animation events for one combat unit into particle spawns and trail requests posted
 * on the shared EventBus. While the unit is interactable, onEvent compares the event name
 * case-insensitively against an else-if chain and runs the first matching branch. Some branches
 * post a particle, and the summon branch also starts a "skill2_orb gen" trail, which launch posts
 * again on a different point. The value argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class WileECoyoteVfxListener extends NoOpAnimationListener {
    /**
     * The unit each spawn and trail is attached to; set in the constructor.
     */
    final CombatUnit unit;

    WileECoyoteVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // Event names here include plain ones like "mist" and "music_start"; matching is
        // whole-string and ignores case.
        if (eventName.equalsIgnoreCase("panFlute_a")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_2", ParticleEffect2.WileECoyote_skill1_notes, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("mist")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Geo", ParticleEffect2.WileECoyote_skill1_mist, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_attack_charge")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.WileECoyote_attack_a, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("music_start")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.WileECoyote_skill1_notes_X, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_summon")) {
            // Posts the orb charge particle and then a trail, both on "R_Palm_Skn_J". The particle
            // passes 0.5f as its second float.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.WileECoyote_skill2_orb_charge, -1.0f, 0.5f, true, false));
            EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_orb gen", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("temp_hit")) {
            // The orb effect is attached at "HitLocation".
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.WileECoyote_skill2_orb, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("new_keyframe")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WileECoyote", ParticleEffect2.WileECoyote_skill2_floatnotes_enemy, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_launch")) {
            // The attach point passed here is the four-character string "null", not a null
            // reference.
            EventBus.post(EventFactory.newTrailEvent(unit, "null", "skill2_orb gen", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("vfx_summon")) {
            EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_orb gen", 1.0f));
        }
        }
    }
}
