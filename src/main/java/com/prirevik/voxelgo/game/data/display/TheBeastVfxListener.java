/*
 * Turns named animation events for one combat unit into visual-effect requests posted on the
 * shared EventBus. The animation system calls onEvent with an event name. When the unit is
 * interactable, that name is checked against a fixed chain of names, and the first match posts one
 * or two particle spawns or scratch trails, each attached to a named point on the unit. The unit
 * is set at construction and is the only state; the value argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class TheBeastVfxListener extends NoOpAnimationListener {
    /**
     * The unit every posted effect is attached to; set once by the constructor and read on every
     * event.
     */
    final CombatUnit unit;

    TheBeastVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(final String eventName, final String value) {
        // When the unit is not interactable the event is dropped without inspecting the name, so
        // nothing is posted; a null event name only throws NullPointerException once this check
        // passes.
        if (unit.isInteractable()) {
        // Matching is whole-string and case-insensitive, and the else-if chain stops at the first
        // hit, so at most one branch runs per call: "VFX_COMMON" lands here, while "vfx_common_L"
        // does not, because equalsIgnoreCase needs the full strings to be equal.
        if (eventName.equalsIgnoreCase("vfx_common")) {
            // Posts left and right scratches on the "Extra" point in that order, left first, with
            // identical remaining arguments.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchL, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchR, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_common_L")) {
            // Single-sided variants of the branch above: _L posts only the left scratch and _R
            // only the right, on the same "Extra" point.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchL, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_common_R")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchR, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_common_land")) {
            // Landing smoke and aura attach to the "TheBeast" point rather than "Extra", and both
            // pass true for the two trailing flags, where the scratch branches pass false.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_LandedSmoke, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_common_aura")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_Aura, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.TheBeast_Hit_Impact, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_Common_Land")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_LandedSmoke, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_Scratch_L")) {
            // Posts a particle and then a trail on the same point, "WeaponTip_2" for the L name;
            // the R branch below uses "WeaponTip_1" with otherwise identical arguments.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_2", ParticleEffect2.TheBeast_Attack_Scratch, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_2", "Scratch", 0.5f));
        }
        else if (eventName.equalsIgnoreCase("vfx_Scratch_R")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.TheBeast_Attack_Scratch, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1", "Scratch", 0.5f));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_aura")) {
            // Passes 1.0f as the first float, where most branches here pass -1.0f.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill1_Aura, 1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_spin")) {
            // Ground smoke and cylinder smoke for the spin are posted together with the same 0.5f
            // first float. The spin_end branch below posts the matching _End effects in the
            // opposite order, cylinder first.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground, 0.5f, 1.0f, false, true));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder, 0.5f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_spin_end")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder_End, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground_End, -1.0f, 1.0f, false, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_Land")) {
            // Skill 1 landing smoke uses its own effect, not the common LandedSmoke, with both
            // trailing flags false.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheBeast", ParticleEffect2.TheBeast_Skill1_LandedSmoke, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_Scratch_R")) {
            EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1", "Scratch", 0.5f));
        }
        else if (eventName.equalsIgnoreCase("vfx_Scratch_L")) {
            EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_2", "Scratch", 0.5f));
        }
        }
    }
}
