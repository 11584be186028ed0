package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that sees every other buff added to its owner.
 */
public interface IOtherBuffAddAwareBuff extends BuffNamed {
    /**
     * Returns true when the other buff must not be added.
     */
    boolean onOtherBuffAdd(BaseEntity owner, BaseEntity source, BuffNamed otherBuff);
}
