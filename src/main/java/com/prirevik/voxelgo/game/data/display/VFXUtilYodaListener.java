/*
 * Maps named animation events of one combat unit to particle-spawn events posted on the EventBus.
 * The three orb events spawn Yoda_Idle_PalmRub_Proj at WeaponTip_1, the summon event spawns at
 * Chest_Skn_J, and the rippling event posts three particles. Names match ignoring case, and
 * unmatched names post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class VFXUtilYodaListener extends NoOpAnimationListener {
    final CombatUnit unit;

    VFXUtilYodaListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String langauge) {
        // Events that arrive while the unit is not interactable are dropped before any name is
        // checked.
        if (this.unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_Idle_Orb")) {
                // The idle orb differs from the attack and common-skill orbs only in its first
                // float, 1.5f against 0.467f.
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 1.5f, 0.85f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_Attack_Orb")) {
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 0.467f, 0.85f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_CommonSkill_Orb")) {
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 0.467f, 0.85f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_Skill1_Summon")) {
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "Chest_Skn_J", ParticleEffect2.Yoda_Skill1_Summon, -1f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_rippling")) {
                // Three events are posted in this order. Only the base effect passes true as the
                // last flag, and the hand effect is placed at HitLocation rather than at "Yoda".
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "Yoda", ParticleEffect2.Yoda_Skill2_Rippling_Base, -1f, 1f, false, true));
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "Yoda", ParticleEffect2.Yoda_Skill2_Rippling_Dots, -1f, 1f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.Yoda_Skill2_Hand, -1f, 1f, false, false));
            }
        }
    }
}
