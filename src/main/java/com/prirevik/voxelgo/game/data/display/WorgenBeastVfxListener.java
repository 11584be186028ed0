package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

/**
 * Maps animation event names for one combat unit to trail and particle requests posted on the
 * shared EventBus. When the unit is interactable, the name is matched case-insensitively down an
 * else-if chain, and the first match posts its requests. Most branches start trails named
 * "Worgen_trail_R" or "Worgen_trail_L". The value argument is never read.
 */
final class WorgenBeastVfxListener extends NoOpAnimationListener {
    /**
     * The unit every request targets; assigned once at construction.
     */
    final CombatUnit unit;

    WorgenBeastVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (this.unit.isInteractable()) {
        if (eventName.equalsIgnoreCase("vfx_skill2_init")) {
            // The level-up effect attaches at "HitLocation".
            EventBus.post(EventFactory.spawnParticleWithRange(this.unit, "HitLocation", ParticleEffect2.WorgenBeast_Skill2_levelup, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_victory_cha-ching")) {
            // The victory effect attaches to a point named "vfx_victory".
            EventBus.post(EventFactory.spawnParticleWithRange(this.unit, "vfx_victory", ParticleEffect2.WorgenBeast_Victory, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_attack_trail_R_init")) {
            // Right trails use the "WapontTip_1" point as spelled here and left trails use
            // "WeapontTip_2"; the attack and skill 1 branches post identical trail requests.
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("vfx_attack_trail_L_init")) {
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_trail_R")) {
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_trail_L")) {
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0f));
        }
        else if (eventName.equalsIgnoreCase("vfx_victory_trails_init")) {
            // Victory posts both trails, right first, then left.
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0f));
            EventBus.post(EventFactory.newTrailEvent(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0f));
        }
        }
    }
}
