/*
 * Timed blessing that removes every buff of type IDebuff from its owner when it is added. A second
 * bless is kept rather than replaced but still reports STACK. Other buffs stay independent.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class BlessBuff extends SimpleDurationBuff implements IAddAwareBuff, IBlessed {
    public static final AlwaysTargetable DEFAULT_EFFECT = new AlwaysTargetable();

    @Override
    public final void onAdd(BaseEntity owner) {
        owner.removeBuffsOfType(IDebuff.class);
    }
    
    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof BlessBuff) {
            return BuffMergeType.KEEP;
        }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof BlessBuff) {
            return BuffStackType.STACK;
        }
        return BuffStackType.NONE;
    }
}
