package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Tutorial buff that reacts to stun buffs being added to its owner.
 */
public class TutorialSturdyBuff extends BaseStatus implements IOtherBuffAddAwareBuff {
    
    public TutorialSturdyBuff() {
    }
    
    @Override
    public final boolean onOtherBuffAdd(BaseEntity source, BaseEntity owner, BuffNamed otherBuff) {
        // True for any stun, sleep included, and false for every other buff.
        return otherBuff instanceof IStunBuff;
    }
}
