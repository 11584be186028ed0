package com.prirevik.voxelgo.game.dungeon.tier;

import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Holds a rank, a cost and a limit as plain mutable ints with getters and setters. None of them is
 * derived from another or checked.
 */
public class UpgradeLevel {
    private int rank;
    private int cost;
    private int limit;

    public int getRank() {
        return this.rank;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    public int getCost() {
        return this.cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public UpgradeLevel(BattleMode mode, int rank, int limit) {
    }
}
