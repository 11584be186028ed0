package com.prirevik.voxelgo.game.dungeon.map;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;

/**
 * This is a read and write view of one board cell. DungeonObject implements it.
 */
public interface CellView {
    int getCol();

    void setFlagged(boolean flag);

    void setTerrain(DungeonObjectType type);

    int getRow();

    DungeonObjectType getTerrain();

    int getCount();

    long getStamp();

    boolean isFlagged();
}
