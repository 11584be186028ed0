/*
 * Posts effect events for the unit's animation events, matched by name ignoring case. The preload
 * event spawns a particle at the left palm, and the attack trail event starts a "hand_sweep" trail
 * from the same joint. Nothing is posted for other names, or while the unit is not interactable.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class BlueAcolyteVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    BlueAcolyteVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_preload")) {
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "L_Palm_Skn_J", ParticleEffect2.CultAcolyteBlue_trail_preload, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_acolyte_blue_attack_trail")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "L_Palm_Skn_J", "hand_sweep", 0.75f));
            }
        }
    }
}
