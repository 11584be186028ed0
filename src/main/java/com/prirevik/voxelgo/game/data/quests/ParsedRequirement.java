package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

/**
 * A requirement as read from its text, before it is bound to a quest: build makes the Requirement
 * for one quest, with the quest's data and the arguments given to it.
 */
public interface ParsedRequirement {
    Requirement build(QuestData data, QuestDataReader reader, List<Object> arguments);
}
