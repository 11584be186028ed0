/*
 * Turns named animation events for one combat unit into particle-spawn requests posted on the
 * shared EventBus. onEvent acts only while the unit is interactable. It compares the event name
 * case-insensitively against a short chain, and the first match posts one or two spawns on named
 * points of the unit. The value argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class TheGrizzVfxListener extends NoOpAnimationListener {
    /**
     * The unit each spawn is attached to; fixed at construction.
     */
    final CombatUnit unit;

    TheGrizzVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // The first case-insensitive whole-name match wins; names not in the chain post nothing.
        if (eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_2", ParticleEffect2.TheGrizz_Hit, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_dust")) {
            // "vfx_dust" and "vfx_skill1" post the same dust effect on the "TheGrizz" point;
            // vfx_skill1 then adds the aura on "Grizz_Root_J".
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheGrizz", ParticleEffect2.TheGrizz_Skill1_dust, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TheGrizz", ParticleEffect2.TheGrizz_Skill1_dust, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Grizz_Root_J", ParticleEffect2.TheGrizz_Skill1_aura, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2")) {                    
            // Posts the same speedlines effect twice, first on "Boar_Root_J" and then on
            // "Boar_Back_Spn_J", so the effect appears at both points.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Boar_Root_J", ParticleEffect2.TheGrizz_Skill2_speedlines, -1.0f, 1.0f, true, true));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Boar_Back_Spn_J", ParticleEffect2.TheGrizz_Skill2_speedlines, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_dust")) {
            // Dust is attached at "Boar_R_Wrst_End_J", not at the unit's root point used by the
            // other dust branches.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Boar_R_Wrst_End_J", ParticleEffect2.TheGrizz_Skill2_dust, -1.0f, 1.0f, false, false));
        }
        }
    }
}
