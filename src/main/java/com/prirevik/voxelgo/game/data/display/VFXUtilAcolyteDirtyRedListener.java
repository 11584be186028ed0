/*
 * Maps named animation events of one combat unit to visual-effect events posted on the EventBus. A
 * vfx_preload event spawns the CultAcolyteDirtyRed_trail_preload particle at L_Palm_Skn_J, and the
 * dirtyRed attack-trail event starts the hand_sweep_DR trail at the same place.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class VFXUtilAcolyteDirtyRedListener extends NoOpAnimationListener {
    final CombatUnit unit;

    VFXUtilAcolyteDirtyRedListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String langauge) {
        // Checked before any name is matched, so events on a unit that is not interactable post
        // nothing.
        if (this.unit.isInteractable()) {
            // Names match ignoring case, and any other name posts nothing.
            if (eventName.equalsIgnoreCase("vfx_preload")) {
                EventBus.post(EventFactory.spawnParticleWithRange(unit, "L_Palm_Skn_J", ParticleEffect2.CultAcolyteDirtyRed_trail_preload, -1f, 1f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_acolyte_dirtyRed_attack_trail")) {
                EventBus.post(EventFactory.newTrailEvent(unit, "L_Palm_Skn_J", "hand_sweep_DR", 0.75f));
            }
        }
    }
}
