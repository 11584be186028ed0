/*
 * Turns named animation events of one combat unit into particle-spawn events on the shared
 * EventBus. The constructor captures the unit. Each onEvent call first requires that unit to be
 * interactable. It then compares the event name, ignoring case, against a fixed set of names and
 * posts one or two spawn events anchored to named points on the unit.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class DarkMagicalGirlVfxListener extends NoOpAnimationListener {
    /**
     * The unit every posted effect belongs to; it is set once by the constructor.
     */
    final /* synthetic */ CombatUnit val$unit;

    DarkMagicalGirlVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // While the unit is not interactable, no event posts anything; names that match no branch
        // are ignored in the same way.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_attack_thrust")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.DarkMagicalGirl_Attack_puff, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.DarkMagicalGirl_Hit, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_charge")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "R_Thmb_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill1_ShockWaveHand, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_skullball")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Palm_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Hand, -1.0f, 1.0f, true, true));
                // The skull-ball event posts two effects, the hand effect on the left palm first
                // and then the ball on a hair joint.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hair_02_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall, -1.0f, 1.0f, true, false));
            }
        }
    }
}
