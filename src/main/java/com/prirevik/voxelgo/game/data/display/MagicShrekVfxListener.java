/*
 * Maps one combat unit's named animation events to particle and trail events on EventBus. It does
 * nothing while the unit is not interactable. Each name is compared without regard to case, and
 * the first equal branch wins, so one call posts the events of at most one branch. Particle spawns
 * here all pass -1.0f and 1f. They differ in anchor, effect and the two booleans. The scratch
 * events only post trails.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class MagicShrekVfxListener extends NoOpAnimationListener {
    /**
     * Unit that every posted event refers to. It is fixed at construction.
     */
    final CombatUnit unit;

    MagicShrekVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        // When the unit is not interactable, every event, known or not, is dropped without posting
        // anything.
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_swoosh")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MagicShrek", ParticleEffect2.MagicShrek_Attack_Swoosh, -1.0f, 1f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.MagicShrek_Hit_Impact, -1.0f, 1f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_explosion")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Spn_Skn_J", ParticleEffect2.MagicShrek_Death_Explosion, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_chest")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Chest_Skn_J", ParticleEffect2.MagicShrek_Skill2_ChestPound, -1.0f, 1f, true, false));
            	// The chest pound and the ground heal are posted together in this order, on two
            	// different anchors. Their boolean pairs are true,false and false,true.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MagicShrek", ParticleEffect2.MagicShrek_Skill2_Heal_Ground, -1.0f, 1f, false, true));
            } else if (eventName.equalsIgnoreCase("vfx_scrach1")) {
	            	// The scratch names alternate wrists. vfx_scrach1, vfx_scratch5 and
	            	// vfx_scratch9 use L_Wrst_Skn_J, and vfx_scratch2, vfx_scratch6 and
	            	// vfx_scratch10 use R_Wrst_Skn_J. Each posts a "scratch" trail at 1f. A name
	            	// is matched in full, so "vfx_scratch1" would fall through every branch.
	            	EventBus.post(EventFactory.newTrailEvent(unit, "L_Wrst_Skn_J", "scratch", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_scratch2")) {
	            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Wrst_Skn_J", "scratch", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_scratch5")) {
	            	EventBus.post(EventFactory.newTrailEvent(unit, "L_Wrst_Skn_J", "scratch", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_scratch6")) {
	            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Wrst_Skn_J", "scratch", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_scratch9")) {
	            	EventBus.post(EventFactory.newTrailEvent(unit, "L_Wrst_Skn_J", "scratch", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_scratch10")) {
	            	EventBus.post(EventFactory.newTrailEvent(unit, "R_Wrst_Skn_J", "scratch", 1f));
            }
        }
    }
}
