/*
 * Maps one unit's animation events to visual effects on the EventBus: particle spawns at named
 * bones for swooshes, arrow release, hit and dagger trails, and one trail event for the arrow
 * launch. Nothing is posted unless the unit is interactable, and a name matching none of the seven
 * branches is ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class RebelVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    RebelVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        // Checked before any name is read, so a null event throws only for an interactable unit.
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_swoosh_lf")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Palm_Skn_J", ParticleEffect2.Rebel_Attack_Swoosh, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_arrow_release")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bow_Thread_Skn_J", ParticleEffect2.Rebel_CommonSkill_ArrowRelease, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_swoosh_rt")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "R_Palm_Skn_J", ParticleEffect2.Rebel_Attack_Swoosh, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_hit")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "HitLocation", ParticleEffect2.Rebel_Hit_Impact, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("skill2_daggerTrail_R")) {
                // The dagger trails differ from the other spawns in the fourth argument, 1.0f not
                // -1.0f, and in the first boolean, here true.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Dagger_Projectile_J", ParticleEffect2.Rebel_Attack_Swoosh, 1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("skill2_daggerTrail_L")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Dagger_02_Projectile_J", ParticleEffect2.Rebel_DaggerTrail, 1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_arrow_launch")) {
                // The only branch posting a trail rather than a particle, named skill1 arrow
                // launch, at WeaponTip_1.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "skill1 arrow launch", 1.0f));
            }
        }
    }
}
