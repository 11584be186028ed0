package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.ContestData;

public final class MessageBackedState implements StatTable {
    private ContestData data;
    private long previousTime;

    /**
     * The id is not used; the state starts on an empty ContestData.
     */
    public MessageBackedState(long id) {
        this.data = new ContestData();
    }

    /**
     * The given message is kept by reference, so every setter writes into it.
     */
    public MessageBackedState(long id, ContestData data) {
        this.data = data;
    }

    public final void setData(long id, ContestData data) {
        this.data = data;
    }

    @Override
    public final long getTotalScore() {
        return this.data.points;
    }

    // Keeps the first value seen before the score changes.
    @Override
    public final void setTotalScore(long score) {
        // previousTime is written only while it is zero or below. Points of 50 and a set to 80
        // store 50, and later changes leave it.
        if (score != this.data.points && this.previousTime <= 0L) {
            this.previousTime = this.data.points;
        }

        this.data.points = score;
    }

    /**
     * Player total, separate from the per-index getCount(int).
     */
    public final int getCount() {
        return this.data.totalPlayers;
    }

    @Override
    public final int getScore(int index) {
        // Indexes never set read as 0.
        Integer value = this.data.extraData.taskCompletionCount.get(index);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setScore(int index, int value) {
        this.data.extraData.taskCompletionCount.put(index, value);
    }

    @Override
    public final int getBest(int index) {
        Integer value = this.data.extraData.taskPartialCount.get(index);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setBest(int index, int value) {
        this.data.extraData.taskPartialCount.put(index, value);
    }

    @Override
    public final int getCount(int index) {
        Integer value = this.data.extraData.taskDailyCompletionCount.get(index);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setCount(int index, int value) {
        this.data.extraData.taskDailyCompletionCount.put(index, value);
    }

    @Override
    public final void reset() {
        // Only counts are cleared; scores, bests, points and timestamp are kept.
        this.data.extraData.taskDailyCompletionCount.clear();
    }

    @Override
    public final long getTimestamp() {
        return this.data.extraData.lastDailyResetTime;
    }

    @Override
    public final void setBestTotal(long timestamp) {
        this.data.extraData.lastDailyResetTime = timestamp;
    }
}
