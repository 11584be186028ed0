/*
 * Turns animation events of one captured combat unit into particle and trail spawns on the
 * EventBus. Any spawn requires the unit to be interactable, and names are matched ignoring case.
 * Each name runs at most one branch. The two victory names spawn the same hand-clap effect with
 * different anchors and arguments. The stomps each post an effect followed by its smoke, anchored
 * to the name "Hulk".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class HulkVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    HulkVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // A unit that is not interactable skips every branch.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("victory_dust")) {
                // The first victory name anchors to WeaponTip_2 with 0.3f as its fourth argument;
                // "vfx_victory_dust" below uses the left wrist joint and -1.0f.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_2", ParticleEffect2.Hulk_Victory_HandClaps, 0.3f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.Hulk_Skill1_Slammed, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_victory_dust")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Wrst_Skn_J", ParticleEffect2.Hulk_Victory_HandClaps, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_Skill1_Shield")) {
                // The shield anchors to "Hulk", the same anchor name the stomps use.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hulk", ParticleEffect2.Hulk_Skill1_Sheild, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_sumo_stomp1")) {
                // The stomp effect passes true as its last argument; the smoke that follows passes
                // false.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp1, -1.0f, 1.0f, false, true));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke1, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_sumo_stomp2")) {
                // The second stomp repeats the first pattern with the stage-2 effects.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp2, -1.0f, 1.0f, false, true));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke2, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_hand_trail")) {
                // The hand trail starts at WeaponTip_1 with 1.0f, and no particle accompanies it.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "hand_trail", 1.0f));
            }
        }
    }
}
