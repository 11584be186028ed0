/*
 * Turns named animation events for one combat unit into particle-spawn requests on the shared
 * EventBus. When the unit is interactable, the event name is compared case-insensitively down an
 * else-if chain, and the first match posts a single spawn: a sword tip, a hit, a sword sparkle
 * stage or a skill 2 swirl. The value argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class VikingShieldMaidenVfxListener extends NoOpAnimationListener {
    /**
     * The unit every spawn is attached to; set at construction.
     */
    final CombatUnit unit;

    VikingShieldMaidenVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // Only the first case-insensitive whole-name match runs; unknown names post nothing.
        if (eventName.equalsIgnoreCase("vfx_Attack_sword")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VikingShieldMaiden_Attack_SwordTip, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.VikingShieldMaiden_Hit, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_sword_glow")) {
            // The sparkle loop passes 1.0f as the first float, while its start and end stages
            // below pass -1.0f; all three attach to "Sword_Skn_J" with both flags true.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Loop, 1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_Sword_start")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Start, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_Sword_end")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_End, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_swirl")) {
            // Swirl and swirl-ground attach to the unit's "VikingShieldMaiden" point and differ
            // only in the last flag.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "VikingShieldMaiden", ParticleEffect2.VikingShieldMaiden_Skill2_Swirl, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_ground")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "VikingShieldMaiden", ParticleEffect2.VikingShieldMaiden_Skill2_SwirlGround, -1.0f, 1.0f, false, true));
        }
        }
    }
}
