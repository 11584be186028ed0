/*
 * Adds a hammer swoosh trail from the weapon tip when an interactable unit's animation reports
 * "vfx_Hammer1", matched ignoring case; all other events, and any event for a non-interactable
 * unit, post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class ClubMinionVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    ClubMinionVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable() && event.equalsIgnoreCase("vfx_Hammer1")) {
            EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "HammerSwoosh", 1.0f));
        }
    }
}
