/*
 * Maps named animation events for one combat unit to effect requests. Each recognised name,
 * compared without regard to case, builds one or two events with EventFactory and posts them to
 * EventBus in the order written: spawnParticleWithRange for a ParticleEffect2 on a named anchor,
 * or newTrailEvent for a named trail. No event is posted while the unit reports it is not
 * interactable. Names that match no branch are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class LadyKnifeFighterVfxListener extends NoOpAnimationListener {
    /**
     * The unit passed to every event this listener builds. It is set once by the constructor and
     * never reassigned.
     */
    final CombatUnit unit;

    LadyKnifeFighterVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        // Gates the whole chain. When it passes, eventName must be non-null, because
        // equalsIgnoreCase is called on it.
        if (unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_spin")) {
	            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "Plvs_Skn_J", ParticleEffect2.LadyKnifeFighter_skill1_spin, -1.0f, 1, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_smoke_trail")) {
            	// Posts the hand particle first, then a "smoke" trail on the same palm anchor. One
            	// event name therefore starts both effects on that hand.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "R_Palm_Skn_J", ParticleEffect2.LadyKnifeFighter_skill2_smokehand, 1.0f, 1, true, true));
				EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J","smoke",1f));
            } else if (eventName.equalsIgnoreCase("vfx_smoke_explode")) {
            	// The two explode effects share the anchor and the first float. They differ in the
            	// trailing booleans: false,false for the burst and true,false for the floor.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Toe_J", ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode, -1.0f, 1, false, false));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Toe_J", ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode_floor, -1.0f, 1, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_swoosh")) {
	            	// Each weapon tip gets a "swoosh" trail at 1f. The vfx_roundswoosh branch
	            	// below posts the same pair in the opposite order, tip 2 before tip 1.
	            	EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1", "swoosh", 1f));
	            	EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_2", "swoosh", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_roundswoosh")) {
            	EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_2", "swoosh", 1f));
            	EventBus.post(EventFactory.newTrailEvent(unit, "WeaponTip_1", "swoosh", 1f));
            } else if (eventName.equalsIgnoreCase("vfx_smoke_trail")) {
				EventBus.post(EventFactory.newTrailEvent(unit, "R_Palm_Skn_J","smoke",1f));
            }
        }
    }
}
