/*
 * Posts particle-spawn events for one captured combat unit when its animation fires a matching
 * event name, compared ignoring case, and only while that unit is interactable.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class EngineerVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    EngineerVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // No branch runs for a unit that is not interactable.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_Attack_Spark")) {
                // The attack spark and the skill-2 sparks both anchor to "Bomb" and pass the same
                // arguments apart from the effect; the kick instead anchors to the left ankle
                // joint.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bomb", ParticleEffect2.Engineer_Attack_Sparks, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_commonskill_kick")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Ankl_Skn_J", ParticleEffect2.Engineer_Skill1_Kick, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_sparks")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bomb", ParticleEffect2.Engineer_Skill2_Sparks, -1.0f, 1.0f, true, true));
            }
        }
    }
}
