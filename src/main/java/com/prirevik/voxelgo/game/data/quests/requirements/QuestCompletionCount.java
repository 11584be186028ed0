/*
 * Checks how many times one quest has been completed, through context.getCountAt on the stored
 * quest id, against a range read from "minCompletions" and "maxCompletions" or passed in directly.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class QuestCompletionCount extends MinMaxRequirement {
    private int quest;

    public QuestCompletionCount(int quest, int minCount, int maxCount) {
        super(minCount, maxCount);
        this.quest = quest;
    }

    public QuestCompletionCount(int quest, int minCount) {
        super(minCount, Integer.MAX_VALUE);
        this.quest = quest;
    }

    public QuestCompletionCount(QuestDataReader reader, int quest) {
        super(reader, "Completions");
        this.quest = quest;
    }

    public QuestCompletionCount(QuestDataReader reader) {
        super(reader, "Completions");
        // Without a "quest" key the requirement targets the quest the reader is currently reading.
        this.quest = reader.getInt("quest", reader.getCurrentQuestId());
    }

    @Override
    protected final int currentValue(PlayerContext context) {
        return context.getCountAt(this.quest);
    }
}
