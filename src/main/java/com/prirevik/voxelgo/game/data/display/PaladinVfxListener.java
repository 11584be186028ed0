/*
 * Maps one combat unit's animation event names to particle spawns and one trail, posted on
 * EventBus. Names are compared without regard to case. Nothing is posted while the unit is not
 * interactable. The hit branch uses "HitLocation". Skill1 and victory use WeaponTip_1. Skill2 uses
 * the "WeaponGlow_Mount" anchor for both its sparkle and its trail.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class PaladinVfxListener extends NoOpAnimationListener {
    /**
     * Unit passed to every event. It is set once in the constructor.
     */
    final CombatUnit unit;

    PaladinVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_hit")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.Paladin_Hit_Impact, -1.0f, 1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_victory_ground") ) {
            	// Passes 2f, the largest second float in this listener, together with true,true.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Paladin_Victory_Ground, -1.0f, 2f, true, true));
           } else if (eventName.equalsIgnoreCase("vfx_skill1") ) {
            	// Two spawns on the same tip with identical arguments. The ground effect is posted
            	// before the giant sword.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Paladin_Skill1_Ground, -1.0f, 1f, false, false));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.Paladin_Skill1_GiantSword, -1.0f, 1f, false, false));
           } else if (eventName.equalsIgnoreCase("vfx_skill2_sparkle") ) {
            	// The only spawn here whose first float is 1.0f rather than -1.0f.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponGlow_Mount", ParticleEffect2.Paladin_Skill2_SwordSparkle, 1.0f, 1f, true, false));
           }  else if (eventName.equalsIgnoreCase("vfx_skill2_swoosh_trail") ) {
           	// The trail is posted with 0.2f on the same anchor as the sparkle. A separate event
           	// name starts it.
           	EventBus.post(EventFactory.newTrailEvent(unit, "WeaponGlow_Mount", "skill2_trail", 0.2f));
           }
        }
    }
}
