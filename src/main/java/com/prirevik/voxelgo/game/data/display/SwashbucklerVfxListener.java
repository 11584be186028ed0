/*
 * Maps one unit's animation events to particle spawns posted on the EventBus, each at a named bone
 * of that unit. Events are only handled while the unit is interactable, and names are compared
 * without case, so Skill2_RainDrop and skill2_raindrop are the same.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class SwashbucklerVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    SwashbucklerVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_swoosh")) {
                // The two swoosh events set both booleans true; the stab events further down set
                // only the second.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "R_weapon", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("vfx_attack_swoosh")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.SwashBuckler_Attack_Swoosh2nd, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("Skill2_RainDrop")) {
                // The two Skill2 events are the only ones with both booleans false; the rain drop
                // is anchored at the bone named SwashBuckler.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "SwashBuckler", ParticleEffect2.SwashBuckler_Skill2_RainDropSky, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("Skill2_SwordPoked")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill2_TipSword, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_stab1")) {
                // The three stab events post the same spawn, the Skill1 swoosh at WeaponTip_1, so
                // which one fires only marks its moment in the animation.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f, false, true));
            } else if (event.equalsIgnoreCase("vfx_stab2")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f, false, true));
            } else if (event.equalsIgnoreCase("vfx_stab3")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f, false, true));
            }
        }
    }
}
