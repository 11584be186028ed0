package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that is given the entity that added it.
 */
public interface ISourceAwareBuff extends BuffNamed {
    void setSource(BaseEntity source);
}
