/*
 * Posts a HandSwoosh trail for one unit's hand strikes when the unit is interactable: the
 * right-hand event draws from WeaponTip_1, the left-hand one from WeaponTip_2, both with 0.25f.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class SlappyMinionVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    SlappyMinionVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        // Any other event name, or a unit that is not interactable, posts nothing.
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_trail_rt")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "HandSwoosh", 0.25f));
            } else if (event.equalsIgnoreCase("vfx_trail_lf")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_2", "HandSwoosh", 0.25f));
            }
        }
    }
}
