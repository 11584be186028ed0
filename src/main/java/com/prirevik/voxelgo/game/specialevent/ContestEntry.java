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

    // The same values under the names the contest rules (ProgressTriggers) and screens read;
    // link() copies them once the task is loaded.
    public String key = "";
    public String param = "";
    public int id;
    public int index;
    public int requiredProgress;
    public int rewardPoints;
    public int scorePerUnit;
    /** Completions counted in all (0: no limit). */
    public int scoreCap;
    /** Completions counted in one day (0: no limit). */
    public int countCap;
    /** ContestPointsScreen's names: subjectId = taskData, subjectName = taskData2 (the mode text),
     *  bonus = maxTimes and extra = maxDailyTimes (the limits shown beside progress; 0 is "--"). */
    public String subjectId = "";
    public String subjectName = "";
    public int bonus;
    public int extra;

    public void link() {
        this.key = this.taskData;
        this.param = this.taskData2;
        this.id = this.taskIndex;
        this.index = this.taskIndex;
        this.requiredProgress = this.countNeeded;
        this.rewardPoints = this.pointsEarned;
        this.scorePerUnit = this.pointsEarned;
        this.scoreCap = this.maxTimes;
        this.countCap = this.maxDailyTimes;
        this.subjectId = this.taskData;
        this.subjectName = this.taskData2;
        this.bonus = this.maxTimes;
        this.extra = this.maxDailyTimes;
    }
}
