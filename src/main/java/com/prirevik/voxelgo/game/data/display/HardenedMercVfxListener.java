/*
 * Converts bow and arrow animation events of one captured combat unit into particle and trail
 * spawns on the EventBus. Events are acted on only while the unit is interactable. The name is
 * matched ignoring case, and the first matching branch decides what is posted.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class HardenedMercVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    HardenedMercVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String eventName, String asset) {
        // A unit that is not interactable posts nothing, whatever the event name.
        if (this.val$unit.isInteractable()) {
            if (eventName.equalsIgnoreCase("vfx_smokeon_bow")) {
                // Smoke on the bow posts a particle at the bow joint and then a "trail_smoke"
                // trail whose anchor argument is the text "null".
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Attack_smokeon_bow, -1.0f, 1.0f, true, false));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "null", "trail_smoke", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_charginf_arrow")) {
                // The charging projectile passes 0.6f as its fourth argument, while the other
                // spawns here pass -1.0f; it anchors to the arrow joint, and the energy dot that
                // follows anchors to the bow.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Arrow_Skn_J", ParticleEffect2.HardenedMerc_Skill1_Arrow_proj, 0.6f, 1.0f, true, true));
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Skill1_energy_dot, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_arrow_release")) {
                // The arrow release posts a single effect at the bow joint.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Skill2_Arrow_release, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_smokeon_bow")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "null", "trail_smoke", 1.0f));
            }
        }
    }
}
