/*
 * Checks a time-of-day value against a range read from "minTimeOfDay" and "maxTimeOfDay"; the
 * value is derived from the user's day start, the server clock and the server zone offset.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.TimeUtil;

/**
 * Requires that the user's time of day is within an acceptable range.
 */
public class TimeOfDay extends LongMinMaxRequirement {
    public TimeOfDay(long minTime, long maxTime) {
        super((int) minTime, (int) maxTime);
    }

    public TimeOfDay(long minTime) {
        // 0x7fffffff is not Long.MAX_VALUE, so this bound counts as closed and progress reports
        // only 0 or 1 of 1.
        super((int) minTime, 0x7fffffff);
    }

    public TimeOfDay(QuestDataReader reader) {
        super(reader, "minTimeOfDay", "maxTimeOfDay");
    }

    @Override
    protected final long currentValue(PlayerContext context) {
        long userDayStart = TimeUtil.userDayStart(context);
        long timezoneOffset = TimeUtil.serverZoneOffsetNow();
        long midnight = userDayStart + TimeUtil.serverNow() - timezoneOffset;
        return (int) TimeUtil.timeIntoDay(midnight);
    }
}
