package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.AchievementType;

/** One task of a contest, as ContestEvent.load reads it from the event data. */
public final class ContestEntry {
    public AchievementType type;
    /** What the task names first, e.g. a hero; empty when the data has none. */
    public String taskData = "";
    /** What the task names second, e.g. a battle mode; empty when the data has none. */
    public String taskData2 = "";
    /** Progress needed for one completion. */
    public int countNeeded;
    /** Points earned for one completion. */
    public int pointsEarned;
    /** Completions counted in all; 0 is no limit. */
    public int maxTimes;
    /** Completions counted in one day; 0, the value when the data has none, is no limit. */
    public int maxDailyTimes;
    public int taskIndex;
}
