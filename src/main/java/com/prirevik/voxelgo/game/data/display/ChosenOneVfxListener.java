/*
 * Posts the effects of the unit's animation events on the EventBus. The two victory events get
 * lightning and sword glows or sparkles, the first skill a swoosh and sword start, and the second
 * skill a golden shield. "vfx_swordInit" starts a sword trail. Names match ignoring case; unknown
 * names, and any event for a non-interactable unit, post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class ChosenOneVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    ChosenOneVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable()) {
            // Victory lightning pairs an effect at the swoosh mount with a glow on the sword
            // joint; of this pair, only the glow passes 0.5f and true, true.
            if (event.equalsIgnoreCase("vfx_victory_lightning")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponSwoosh_Mount", ParticleEffect2.ChosenOne_Victory_Lightning, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Sword_Skn_J", ParticleEffect2.ChosenOne_Victory_Glow_Sword, 0.5f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("vfx_victory_hand")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.ChosenOne_Victory_LightningHand, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.ChosenOne_Victory_Sparkle_Sword, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill1_swoosh")) {
                // The swoosh attaches to the unit's "ChosenOne" point and the sword start to the
                // right wrist, both on one event.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "ChosenOne", ParticleEffect2.ChosenOne_Skill1_Swoosh, -1.0f, 1.0f, false, false));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "R_Wrst_Skn_J", ParticleEffect2.ChosenOne_Skill1_SwordStart, -1.0f, 1.0f, false, false));
            } else if (event.equalsIgnoreCase("vfx_skill2_goldenshield")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Shield_Skn_J", ParticleEffect2.ChosenOne_Skill2_GoldenShield, -1.0f, 1.0f, true, true));
            } else if (event.equalsIgnoreCase("vfx_swordInit")) {
                // The trail starts from the same "WeaponSwoosh_Mount" point the victory lightning
                // uses.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponSwoosh_Mount", "attack_swordSwoosh", 0.5f));
            }
        }
    }
}
