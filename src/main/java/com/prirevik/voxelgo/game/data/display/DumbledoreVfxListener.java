/*
 * Converts animation events of one captured combat unit into particle-spawn events on the
 * EventBus. Effects appear only while the unit is interactable. The event name is matched ignoring
 * case against four names, and the first match posts one or two spawns.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class DumbledoreVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    DumbledoreVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // If the unit is not interactable, or the name matches none of the branches, nothing is
        // posted.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_charge")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Palm_Skn_J", ParticleEffect2.Dumbledore_BasicAttack_Charge, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_heal")) {
                // The heal posts a beam and a ground effect, both anchored to the name
                // "Dumbledore"; they differ only in the last boolean argument.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Dumbledore", ParticleEffect2.Dumbledore_Skill1_Beam, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Dumbledore", ParticleEffect2.Dumbledore_Skill1_Ground, -1.0f, 1.0f, false, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_lightning")) {
                // Both skill-2 events anchor to the left thumb joint and differ only in which
                // effect they spawn.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Thumb_Skn_J", ParticleEffect2.Dumbledore_Skill2_Lightning, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_staff")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Thumb_Skn_J", ParticleEffect2.Dumbledore_Skill2_Staff, -1.0f, 1.0f, false, false));
            }
        }
    }
}
