/*
 * Maps firearm animation events of one captured combat unit to particle-spawn events on the
 * EventBus. The unit must be interactable, and names are compared ignoring case. The first match
 * posts one or two spawns at a weapon tip or holster. Names that share an effect differ only in
 * anchor: the "left" names use WeaponTip_2 and the "right" names use WeaponTip_1.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class HighwaymanVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    HighwaymanVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // If the unit is not interactable, no branch is tried.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_blast")) {
                // The basic blast posts a blast followed by a trail at the same tip, both with
                // identical trailing arguments.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Highwayman_Attack_Blast, -1.0f, 1.0f, true, true));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Highwayman_Attack_Trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_left")) {
                // Both skill-1 names spawn the same blast effect; only the anchoring tip differs.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Highwayman_Skill1_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_right")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill1_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill2")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill2_Lightning, -1.0f, 1.0f, true, true));
                // The splash passes false as its last argument, while the lightning posted just
                // before it passes true.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill2_Splash, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                // The hit effect anchors to the holster joint rather than to the "HitLocation"
                // name that other listeners use.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Holster_Skn_J", ParticleEffect2.Highwayman_Skill2_Hit, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_splash_right")) {
                // Both splash names spawn the victory blast, each at its own tip.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.Highwayman_Victory_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_splash_left")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Highwayman_Victory_Blast, -1.0f, 1.0f, true, true));
            }
        }
    }
}
