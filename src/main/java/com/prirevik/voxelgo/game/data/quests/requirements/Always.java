/*
 * Requirement met for every player context; as a BooleanRequirement, it therefore reports progress
 * 1 of 1. A single shared INSTANCE exists, and its build returns that same object, ignoring the
 * quest data, the reader and the arguments.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.ParsedRequirement;
import com.prirevik.voxelgo.game.data.quests.QuestData;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.List;

public class Always extends BooleanRequirement implements ParsedRequirement {
    
    public static final Always INSTANCE = new Always();
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return true;
    }

    /**
     * The requirement text "Always" stands for this one requirement, whatever the quest.
     */
    @Override
    public final Requirement build(QuestData data, QuestDataReader reader, List<Object> arguments) {
        return this;
    }
}
