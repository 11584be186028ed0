/*
 * Maps animation event names for one combat unit to particle-spawn requests posted on the shared
 * EventBus. While the unit is interactable, the name is matched case-insensitively against a short
 * chain, and the first match posts the hit effect or one of the hex stages: loop, start or
 * explosion. Other names, and every event on a non-interactable unit, post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class TurtleMinionVfxListener extends NoOpAnimationListener {
    /**
     * The unit all spawns are attached to; set once in the constructor.
     */
    final CombatUnit unit;

    TurtleMinionVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // Only one branch runs per call, because the chain stops at the first whole-name,
        // case-insensitive match.
        if (eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.TurtleMinion_Hit, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_hex_loop")) {
            // The hex loop attaches to "Stick_Skn_J" and passes 0.7f as the first float, where the
            // other branches here pass -1.0f.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "Stick_Skn_J", ParticleEffect2.TurtleMinion_Skill2_Loop, 0.7f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_hex_start")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.TurtleMinion_Skill2_Start, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_hex_explosion")) {
            // The floor explosion is posted before the main explosion; both use the "TurtleMinion"
            // point and the same arguments.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TurtleMinion", ParticleEffect2.TurtleMinion_Skill2_explosion_Floor, -1.0f, 1.0f, true, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "TurtleMinion", ParticleEffect2.TurtleMinion_Skill2_explosion, -1.0f, 1.0f, true, false));
        }
        }
    }
}
