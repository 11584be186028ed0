package com.prirevik.voxelgo.game.dungeon.map;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;

/**
 * This is a read and write view of one board cell. Cell2 implements it.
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

    // The cell under the names the dungeon rules use: x is the column, y the row.
    default int getX() { return getCol(); }
    default int getY() { return getRow(); }
    default DungeonObjectType getType() { return getTerrain(); }
    default DungeonObjectType getObjectType() { return getTerrain(); }
    default void setType(DungeonObjectType type) { setTerrain(type); }
    default long getSeed() { return getStamp(); }
    /** The object's subtype. */
    default int getParam() { return getCount(); }
}
