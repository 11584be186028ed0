/*
 * Maps one combat unit's animation event names to particle-spawn events posted on EventBus. Names
 * are compared without regard to case. Nothing is posted while the unit reports it is not
 * interactable. Most spawns pass -1 for the first float and 1 for the second. The victory blast is
 * the exception, with 0.6f. The skill branches post on the two weapon-tip anchors or on the
 * "MassDestruction" anchor.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class MassDestructionVfxListener extends NoOpAnimationListener {
    /**
     * Unit passed to every spawn. It is set once in the constructor.
     */
    final CombatUnit unit;

    MassDestructionVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String payload) {
        if (unit.isInteractable()) {
           if (eventName.equalsIgnoreCase("victory_fx")) {
            	// The only spawn here with a second float other than 1. It uses 0.6f.
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.MassDestruction_Victory_Blast, -1.0f, 0.6f, false, false));
           } else if (eventName.equalsIgnoreCase("vfx_skill1_slam")) {
            	// One dust effect per weapon tip, posted in this order. The two differ only in the
            	// first boolean: false on "WeaponTIp_2" and true on "WeaponTip_1".
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill1_Dust, -1, 1, false, true));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.MassDestruction_Skill1_Dust, -1, 1, true, true));
           }  else if (eventName.equalsIgnoreCase("vfx_skill2_lavafloor")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_LavaFloor, -1, 1, false, true));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_Ember, -1, 1, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_punch")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1, 1, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_punch2")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1, 1, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_punch3")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1, 1, false, false));
           }  else if (eventName.equalsIgnoreCase("vfx_skill2_hit")) {
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_LavaFloor, -1, 1, false, true));
            	EventBus.post(EventFactory.spawnParticleWithRange(unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_EmberEnemy, -1, 1, false, false));
           }
        }
    }
}
