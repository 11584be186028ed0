/*
 * Maps animation event names for one combat unit to particle-spawn requests posted on the shared
 * EventBus. onEvent does nothing unless the unit is interactable. It then checks the name
 * case-insensitively against a short chain and posts the spawns for the first match only. The
 * value argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class WaterElementalVfxListener extends NoOpAnimationListener {
    /**
     * The unit the spawns attach to; fixed once in the constructor.
     */
    final CombatUnit unit;

    WaterElementalVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // The walk trail passes 1.0f as the first float, and skill 2 below passes 2.5f; the other
        // branches pass -1.0f.
        if (eventName.equalsIgnoreCase("vfx_water_trail")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WaterElemental", ParticleEffect2.WaterElemental_Walktrail_proj, 1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_death")) 
        {
            // The death effect is attached at "HitLocation", not at the unit's own
            // "WaterElemental" point.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.WaterElemental_Death, -1.0f, 1.0f, true, true));
            
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_swirl")) 
        {
            // Skill 1 posts the swirl first and then the bubble spin; both attach to the same
            // point but pass opposite flag values.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WaterElemental", ParticleEffect2.WaterElemental_Skill1_swirl, -1.0f, 1.0f, true, true));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WaterElemental", ParticleEffect2.WaterElemental_Skill1_bubble_spin, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_bubble")) 
        {
            // The fast bubble is posted once, with 2.5f as the first float.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WaterElemental", ParticleEffect2.WaterElemental_Skill2_enemy_fastbubble, 2.5f, 1.0f, false, false));
        }
        }
    }
}
