/*
 * Holds one board cell decoded from a DungeonObjectDataMessage. Its position is fixed at
 * construction, and only its terrain and flag can change.
 */
package com.prirevik.voxelgo.game.dungeon.map;

import com.prirevik.voxelgo.network.messages.DungeonObjectDataMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

public final class DungeonObject implements CellView {
    private DungeonObjectType terrain;
    private int row;
    private int col;
    private boolean flagged;
    private int count;
    private long stamp;

    public DungeonObject(DungeonBoard DungeonBoard, DungeonObjectDataMessage update) {
        this.terrain = update.type;
        // The flat location is split using the board's getTick as the row width: with a tick of 8
        // and location 19, row is 2 and col is 19 - 16 = 3. A tick of 0 throws
        // ArithmeticException.
        this.row = update.location / DungeonBoard.getTick();
        this.col = update.location - this.row * DungeonBoard.getTick();
        this.flagged = update.disabled;
        // count and stamp come from the message's subtype and seed and have no setter.
        this.count = update.subtype;
        this.stamp = update.seed;
    }

    @Override
    public final int getCol() {
        return this.col;
    }

    @Override
    public final int getRow() {
        return this.row;
    }

    @Override
    public final void setTerrain(DungeonObjectType terrain) {
        this.terrain = terrain;
    }

    @Override
    public final DungeonObjectType getTerrain() {
        return this.terrain;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final long getStamp() {
        return this.stamp;
    }

    @Override
    public final boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public final void setFlagged(boolean flag) {
        this.flagged = flag;
    }
}
