/*
 * Maps one combat unit's animation event names to particle spawns and trail events on EventBus.
 * Names are compared without regard to case, and only the first equal branch runs. Nothing is
 * posted while the unit is not interactable. Most effects sit on WeaponTip_1. The launch uses
 * "Geo" and the body glow uses "Root_J". Two names post a pair of trails, "skill1_staff trail" and
 * "skill1_staff trail WHT", on the same tip.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class PrincessButtercupVfxListener extends NoOpAnimationListener {
    /**
     * Unit every event is built for. It is set once in the constructor and read through this field
     * in each branch.
     */
    final /* synthetic */ CombatUnit val$unit;

    PrincessButtercupVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        // Gates every branch. When it passes, event must be non-null for equalsIgnoreCase to be
        // called on it.
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_idle_glow")) {
                // Orb and outer glow are posted together with 1.3f as the first float. hit_flare
                // below posts the same pair with -1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Orb, 1.3f, 1.0f, true, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Outerglow, 1.3f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("hit_flare")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Orb, -1.0f, 1.0f, true, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Outerglow, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("skill1_rise")) {
                // Posts a staff-trail particle, then the plain and WHT trails, both at 2.0f.
                // vfx_skill2_body_init posts the same trails at 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill1_staffTrail, -1.0f, 1.0f, true, false));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail", 2.0f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail WHT", 2.0f));
            } else if (event.equalsIgnoreCase("vfx_attack_trail")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_BasicAttack_Trail, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_attack_launch")) {
                // The launch effect alone is placed on "Geo" rather than on the staff tip.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Geo", ParticleEffect2.PrincessButtercup_BasicAttack_Launch, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_skill2_summon")) {
                // The only spawn in this listener whose second boolean is true.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill2_staffGlow, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("vfx_skill1_followup")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill1_staff, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_skill2_body_init")) {
                // Posts a rise glow on Root_J with false,false, then the two staff trails at 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Root_J", ParticleEffect2.PrincessButtercup_skill1_riseGlow, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail", 1.0f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail WHT", 1.0f));
            } else if (event.equalsIgnoreCase("vfx_skill2_launch")) {
                // The skill2 launch passes false,false, unlike the other staff-tip spawns here,
                // which pass true first.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Skill2_Launch, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("skill1_rise")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail", 2.0f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail WHT", 2.0f));
            } else if (event.equalsIgnoreCase("vfx_skill2_body_init")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail", 1.0f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1_staff trail WHT", 1.0f));
            }
        }
    }
}
