/*
 * Maps the blue mage's animation events, matched by name ignoring case, to effect events on the
 * EventBus. These are particle spawns at a palm, the root joint, "HitLocation" or the unit's own
 * "BlueMage" point, and arc trails from the palms. Some events post two or three effects at once.
 * Names are tested in order and the first match wins. Nothing is posted for a name not listed, or
 * while the unit is not interactable.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class BlueMageVfxListener extends NoOpAnimationListener {
    /**
     * The unit every particle and trail attaches to; set once in the constructor.
     */
    final CombatUnit unit;

    BlueMageVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        // Guards every branch below, so effects only appear while the unit is interactable.
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_launch")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Palm_Skn_J", ParticleEffect2.BlueMage_Attack_Geometric, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_loadCircle")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_circleDraw, -1.0f, 0.75f, false, false));
            } else if (eventName.equalsIgnoreCase("skill1_key2")) {
        		EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.BlueMage_Skill1_circle, -1.0f, 1f, false, false));
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1.95f));
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 1.75f));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_hideTrail")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.BlueMage_Skill1_trailMask, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_glyph_ON")) {
            	// The glyph base and attract effects both attach to the root joint and start
            	// together on this one event.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_base, -1.0f, 1f, false, false));
        		EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_attract, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_blow_glyph")) {
            	// Of this unit's effects, only the glyph projection passes true as its last
            	// argument.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_glyph_projection, -1.0f, 0.7f, false, true));
            } else if (eventName.equalsIgnoreCase("vfx_draw_glyph")) {
        		EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_glyph_base, -1.0f, 0.7f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_baseFlare")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_circle")) {
        		// Unlike the other spawns here, this one passes 2.0f instead of -1.0f as its
        		// fourth argument and attaches to the unit's "BlueMage" point.
        		EventBus.post(EventFactory.spawnParticleWithRange(unit, "BlueMage", ParticleEffect2.BlueMage_Skill2_ALLY_root, 2.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_drawArc")) {
            	// "vfx_drawArc" starts the same arc trail from both palms at once.
            	EventBus.post(EventFactory.newTrailEvent(unit, "L_Palm_Skn_J", "skill2_arcTrails", 1f));
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1f));
            } else if (eventName.equalsIgnoreCase("skill1_key1")) {
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_arcTrails", 2.075f));
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 2.075f));
            } else if (eventName.equalsIgnoreCase("skill1_key2")) {
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1.95f));
            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 1.75f));
            }
        }
    }
}
