/*
 * Turns named animation events of one unit into particle spawns posted on the EventBus, each at a
 * bone of that unit, but only while the unit is interactable.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class ProfessorMcgonagallVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    ProfessorMcgonagallVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable()) {
            // Names are compared without case, and an event matching none of the three branches
            // posts nothing; a null event throws here.
            if (event.equalsIgnoreCase("vfx_skill1_palm")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Wrst_IK_J", ParticleEffect2.ProfessorMcgonagall_Skill1_Palm, -1.0f, 1.0f, false, false));
                // The palm effect goes to both wrists, so this one event posts two spawns.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "R_Wrst_IK_J", ParticleEffect2.ProfessorMcgonagall_Skill1_Palm, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill1_loop")) {
                // The loop effect alone has its first boolean set true.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_3", ParticleEffect2.ProfessorMcgonagall_Skill1_Loop, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_skill2_local")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_3", ParticleEffect2.ProfessorMcgonagall_Skill2_Local, -1.0f, 1.0f, false, false));
            }
        }
    }
}
