/*
 * Runs as the hit listener StunOrSlowSkill attaches to its timer. On every hit it rolls the
 * skill's chance for the target, applying a stun on success and a slow on failure, so each hit
 * target gets one of the two for the skill's effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;

final class StunOrSlowHitListener implements HitListener {
    private StunOrSlowSkill owner;

    StunOrSlowHitListener(StunOrSlowSkill owner2) {
        this.owner = owner2;
    }

    @Override // com.prirevik.voxelgo.simulation.HitListener
    public final void apply(BaseEntity source, BaseEntity target, AttackInfo info) {
        // Both branches credit the skill's owner as the buff's source.
        if (this.owner.rollChanceFor(target)) {
            target.addBuff(new SimpleStunBuff().setDuration(this.owner.getEffectDuration()), this.owner.getOwner());
        } else {
            target.addBuff(new Slow().setDuration(this.owner.getEffectDuration()), this.owner.getOwner());
        }
    }
}
