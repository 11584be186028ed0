/*
 * Matches animation event names against eight fixed names and answers each match with one particle
 * spawn for the unit stored at construction. The unit's interactable state gates everything. Names
 * not listed post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

/**
 * Posts particle effects for one unit on named animation events while it is interactable; actorKey
 * is unused.
 */
final class StoickVfxListener extends NoOpAnimationListener {
    /**
     * Set once by the constructor. Both the interactable check and every posted effect use this
     * unit.
     */
    final /* synthetic */ CombatUnit val$unit;

    StoickVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        // A null event throws NullPointerException only when this check passes, since the name is
        // read only inside it.
        if (this.val$unit.isInteractable()) {
            // Names compare ignoring case, and only the first matching branch runs. Every branch
            // posts exactly one event, always with -1.0f and 1.0f.
            if (event.equalsIgnoreCase("vfx_attack_ground")) {
                // Most effects anchor at the string "Stoick"; the ground and rock-splash effects
                // set both flags true.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_BasicAttack_Floor, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("vfx_hit")) {
                // The hit effect anchors at "HitLocation" instead of "Stoick".
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.Stoick_BasicAttack_Hit, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill1_swoosh")) {
                // equalsIgnoreCase compares whole strings, so "vfx_skill1_swoosh_s" does not match
                // here and reaches its own branch.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_Skill1_Swoosh, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill1_swoosh_s")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_Skill1_SwooshS, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("Skill2_RockSplash")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("Skill2_RockSplash_1")) {
                // Posts exactly the same event as "Skill2_RockSplash", so the two names give
                // identical effects.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("Skill2_RockSplash_2")) {
                // Differs from the two branches above only in anchoring at "WeaponTip_2".
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("Skill2_Smoke")) {
                // Any name that reaches past this branch posts nothing.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Stoick", ParticleEffect2.Stoick_Skill2_Smoke, -1.0f, 1.0f, false, false));
            }
        }
    }
}
