/*
 * Maps one combat unit's animation event names to particle spawns posted on EventBus. Names are
 * compared without regard to case. Nothing is posted while the unit is not interactable. The
 * victory branch places effects on both palms, the basic-attack branches on the staff tip or left
 * palm, and the skill branches on the staff tip, the left thumb or the "MotherNature" anchor.
 * Every spawn passes -1.0f as its first float.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class MotherNatureVfxListener extends NoOpAnimationListener {
    /**
     * Unit every spawn is built for. It is fixed at construction.
     */
    final CombatUnit unit;

    MotherNatureVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("victory_glowing_hands")) {
            	// One leaf twirl per palm, left then right. Both use 0.5f, the smallest second
            	// float in this listener.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Palm_Skn_J", ParticleEffect2.MotherNature_Victory_LeafTwirl, -1.0f, 0.5f, false, false));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.MotherNature_Victory_LeafTwirl, -1.0f, 0.5f, false, false));
            } else if (eventName.equalsIgnoreCase("wind_summon")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Palm_Skn_J", ParticleEffect2.MotherNature_BasicAttack_LeafSummon, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("staff_strike")) {
            	// staff_strike and staff_load both use WeaponTip_1 with true,false. The strike
            	// passes 0.7f and the load passes 1f.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.MotherNature_BasicAttack_StaffStrike, -1.0f, 0.7f, true, false));
            } else if (eventName.equalsIgnoreCase("staff_load")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.MotherNature_BasicAttack_Leafblast, -1.0f, 1f, true, false));
           }  else if (eventName.equalsIgnoreCase("vfx_skill1_staffpulse")) {
               	// Posts a pulse on the staff tip and a five-burst at the left thumb.
               	// vfx_skill1_ball below posts only the thumb burst, with the same arguments.
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.MotherNature_Skill1_OnStaff, -1.0f, 1f, true, false));
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Thumb_Skn_J", ParticleEffect2.MotherNature_Skill1_5burst, -1.0f, 1f, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_skill1_ball")) {
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Thumb_Skn_J", ParticleEffect2.MotherNature_Skill1_5burst, -1.0f, 1f, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_skill2_staff")) {
               	// The only spawn in this listener whose second boolean is true.
               	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MotherNature", ParticleEffect2.MotherNature_Skill2_Swirls, -1.0f, 1f, false, true));
           }
        }
    }
}
