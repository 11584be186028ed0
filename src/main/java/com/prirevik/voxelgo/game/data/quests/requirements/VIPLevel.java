/*
 * Compares context.getPriority() with a level range read from "minVIPLevel" and "maxVIPLevel" or
 * given directly; the one-argument form leaves the upper bound open.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/** Requires that the user's vip level meets certain criteria. */
public class VIPLevel extends MinMaxRequirement {
    public VIPLevel(int minLevel, int maxLevel) {
        super(minLevel, maxLevel);
    }

    public VIPLevel(int minLevel) {
        super(minLevel, Integer.MAX_VALUE);
    }

    public VIPLevel(QuestDataReader reader) {
        super(reader, "VIPLevel");
    }

    @Override
    protected final int currentValue(PlayerContext context) {
        return context.getPriority();
    }
}
