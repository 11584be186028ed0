/*
 * Declares ints for score, best and count, each addressed by an int index, plus long totals, a
 * timestamp and a reset method.
 */
package com.prirevik.voxelgo.game.dungeon;

public interface StatTable {
    int getScore(int index);
    long getTotalScore();
    void setScore(int index, int score);
    void setTotalScore(long totalScore);
    int getBest(int index);
    void setBest(int index, int best);
    void setBestTotal(long bestTotal);
    int getCount(int index);
    void reset();
    void setCount(int index, int count);
    long getTimestamp();
}
