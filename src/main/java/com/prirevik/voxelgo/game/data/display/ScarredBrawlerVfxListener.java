/*
 * Turns one unit's animation events into sword effects on the EventBus: a particle swoosh for one
 * event and weapon-tip trails for the rest, all anchored at WeaponTip_1. The unit must be
 * interactable, and event names are matched ignoring case; an unmatched name posts nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class ScarredBrawlerVfxListener extends NoOpAnimationListener {
    final /* synthetic */ CombatUnit val$unit;

    ScarredBrawlerVfxListener(CombatUnit combatUnit) {
        this.val$unit = combatUnit;
    }

    @Override
    public final void onEvent(String event, String actorKey) {
        if (this.val$unit.isInteractable()) {
            if (event.equalsIgnoreCase("vfx_attack_swordSwoosh")) {
                // The one particle spawn in this listener; every other branch posts trail events.
                EventBus.post(EventFactory.spawnParticleWithRange(this.val$unit, "WeaponTip_1", ParticleEffect2.ScarredBrawler_attack_swordSwoosh, -1.0f, 1.0f, true, false));
            } else if (event.equalsIgnoreCase("vfx_attack_sword")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            } else if (event.equalsIgnoreCase("vfx_skill1_sword_1")) {
                // Each skill1 sword event posts two trails at the same tip, the plain
                // sword_trail_skill1 and sword_trail_skill1+, both with 0.35f.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1", 0.35f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            } else if (event.equalsIgnoreCase("vfx_skill1_sword_2")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1", 0.35f));
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            } else if (event.equalsIgnoreCase("vfx_skill2_sword_1")) {
                // The three skill2 sword events post one and the same trail, sword_trail_attack at
                // 0.25f, so they differ only in when the animation fires them.
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
            } else if (event.equalsIgnoreCase("vfx_skill2_sword_2")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
            } else if (event.equalsIgnoreCase("vfx_skill2_sword_3")) {
                EventBus.post(EventFactory.newTrailEvent(this.val$unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
            }
        }
    }
}
