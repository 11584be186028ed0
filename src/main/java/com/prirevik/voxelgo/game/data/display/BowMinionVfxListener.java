/*
 * Adds the arrow release flash. When the animation reports "vfx_Arrow_release", in any case, for
 * an interactable unit, one particle effect is posted on the EventBus at the bow joint; every
 * other event is ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class BowMinionVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    BowMinionVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable() && event.equalsIgnoreCase("vfx_Arrow_release")) {
            EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "Bow_Skn_J", ParticleEffect2.ShadowMinion3_BasicAttack_ArrowRelease, -1.0f, 1.0f, false, false));
        }
    }
}
