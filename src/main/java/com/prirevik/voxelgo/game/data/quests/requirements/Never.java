package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.ParsedRequirement;
import com.prirevik.voxelgo.game.data.quests.QuestData;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.List;

/** A requirement that is never met. */
public class Never extends BooleanRequirement implements ParsedRequirement {
    /** Convenience definition. */
    public static final Never INSTANCE = new Never();

    /**
     * Ignores the context, so the result is always false.
     */
    @Override
    public final boolean isMet(PlayerContext context) {
        return false;
    }

    /**
     * The requirement text "Never" stands for this one requirement, whatever the quest.
     */
    @Override
    public final Requirement build(QuestData data, QuestDataReader reader, List<Object> arguments) {
        return this;
    }
}
