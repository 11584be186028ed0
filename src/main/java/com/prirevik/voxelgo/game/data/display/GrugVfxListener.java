/*
 * Spawns club and smoke effects for one captured combat unit from named animation events, posting
 * them to the EventBus. Nothing is posted unless the unit is interactable. The event name is
 * compared ignoring case down an if-else chain, so only the first matching branch runs for a given
 * name. Impact and smoke particles anchor to "WeaponTip_Impact", and the swing events start a
 * "club_swoosh_a" trail. The fifth argument to spawnParticleWithRange varies between 1.0f and 1.4f
 * from branch to branch, while the fourth is always -1.0f.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class GrugVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    GrugVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // All branches sit behind this check, so a unit that is not interactable shows no club
        // effects.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_Grug_smoke")) {
                // The smoke event passes 1.3f where most spawns here pass 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke, -1.0f, 1.3f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Sword_Skn_J", ParticleEffect2.Grug_Attack_Swoosh, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_ground")) {
                // The skill-1 ground event posts the C ground effect at 1.0f, followed by the C
                // smoke at 1.4f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_C, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.4f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_01")) {
                // The first impact pairs the A ground effect with the plain smoke at 1.4f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_A, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke, -1.0f, 1.4f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_02")) {
                // The second impact pairs the B ground effect with the C smoke at 1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_B, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_03")) {
                // The third impact posts only the B ground effect, with no smoke.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_B, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_03")) {
                // This branch posts the C smoke at 1.1f at the impact anchor and then the club
                // trail at WeaponTip_1.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.1f, false, false));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing")) {
                // vfx_club_swing, _01, _02, _03 and vfx_skill1_clubswing all post the same
                // "club_swoosh_a" trail at 1.0f. Trails use "WeaponTip_1", while the particle
                // effects here anchor to "WeaponTip_Impact".
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_01")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_02")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_03")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_clubswing")) {
                // The skill-1 club swing posts only the trail, with no particle.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            }
        }
    }
}
