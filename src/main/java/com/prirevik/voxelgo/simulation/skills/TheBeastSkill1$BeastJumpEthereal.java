package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * Ethereal for the leap that also makes the unit unattackable and untargetable.
 */
class TheBeastSkill1$BeastJumpEthereal extends Ethereal implements IUnattackable, IUntargetable {
    private TheBeastSkill1$BeastJumpEthereal() {}

    TheBeastSkill1$BeastJumpEthereal(byte marker) {
        this();
    }

    @Override
    public final boolean onOtherBuffAdd(BaseEntity owner, BaseEntity source, BuffNamed b) {
        // Stuns are never blocked, so a stun can land mid-leap; other buffs follow Ethereal's
        // rules.
        if (b instanceof IStunBuff) {
            return false;
        }
        return super.onOtherBuffAdd(owner, source, b);
    }

    @Override
    public final boolean canBeTargetedBy(TargetPredicate predicate) {
        // No targeting picks the unit while this buff lasts.
        return false;
    }
}
