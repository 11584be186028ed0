/*
 * Compares context.getSize() with a level range read from "minTeamLevel" and "maxTeamLevel" or
 * given directly; the one-argument form leaves the upper bound open.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/** Requires that the user's team level meets certain criteria. */
public class TeamLevel extends MinMaxRequirement {
    public TeamLevel(int minLevel, int maxLevel) {
        super(minLevel, maxLevel);
    }

    public TeamLevel(int minLevel) {
        super(minLevel, Integer.MAX_VALUE);
    }

    public TeamLevel(QuestDataReader reader) {
        super(reader, "TeamLevel");
    }

    @Override
    protected final int currentValue(PlayerContext context) {
        return context.getSize();
    }
}
