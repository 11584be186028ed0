/*
 * Sums a player's named counts into a score for event team-level filters. Construction also
 * schedules a DayResetTask that repeats once a day through UiHelper.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DailyTimer {

    public int countPoints(PlayerContext ctx) {
        int score = 0;

        Map<String, Integer> namedMap = ctx.getNamedMap();
        // Null values are skipped, so a map of {a:2, b:null, c:3} scores 5, and an empty map
        // scores 0.
        for (Integer want : namedMap.values()) {
            if (want != null) {
                score += want;
            }
        }

        return score;
    }

    DailyTimer() {
        // Schedule the daily reset task, repeating once a day.
        long runIteration = TimeUnit.SECONDS.convert(1, TimeUnit.DAYS);
        UiHelper.runWithDuration(
                new DayResetTask(this), (int) runIteration, (int) runIteration);

    }
}
