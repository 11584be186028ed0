/*
 * Stores one unit for an animation listener whose handler posts no effect: it checks the unit's
 * interactable state, and both outcomes leave everything unchanged.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class ResistFuryVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    ResistFuryVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (!this.val$unit.isInteractable()) {
        }
    }
}
