/*
 * Holds one quest's definition, with defaults: daily kind, key "DEFAULT", no rewards,
 * previousQuest -1, and Never for both the unlock and complete requirements until they are set. As
 * a QuestDataReader, it answers raw value lookups from the extra map and reports its own id and
 * previousQuest, so requirement constructors can read their arguments from it.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.Arrays;
import java.util.Map;

public class QuestData extends QuestDataReader {
    
    public int sortIndex;
    public Map<String, Object> extra;
    
    public int id;
    public QuestKind type = QuestKind.DAILY_QUEST;
    public String icon = "";
    public String key = "DEFAULT";
    public String actionUrl = "";
    public Reward[] rewards = Reward.EMPTY_REWARDS;
    public int previousQuest = -1;
    public Requirement unlockRequirement = Never.INSTANCE;
    public Requirement completeRequirement = Never.INSTANCE;
    public String googleId;
    
    @Override
    public final Object getRawValue(String key) {
        // Gives null both when no extra map is set and when the key is absent, so callers cannot
        // tell the two cases apart.
        return (extra != null ? extra.get(key) : null);
    }
    
    @Override
    public final int getCurrentQuestId() {
        return id;
    }
    
    @Override
    public final int getPreviousQuestId() {
        return previousQuest;
    }
    
    @Override
    public String toString() {
        // Lists every field, with rewards expanded through Arrays.toString; requirements and the
        // extra map print through their own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("QuestData [id=");
        builder.append(id);
        builder.append(", type=");
        builder.append(type);
        builder.append(", sortIndex=");
        builder.append(sortIndex);
        builder.append(", icon=");
        builder.append(icon);
        builder.append(", key=");
        builder.append(key);
        builder.append(", actionURL=");
        builder.append(actionUrl);
        builder.append(", rewards=");
        builder.append(Arrays.toString(rewards));
        builder.append(", previousQuest=");
        builder.append(previousQuest);
        builder.append(", unlockRequirement=");
        builder.append(unlockRequirement);
        builder.append(", completeRequirement=");
        builder.append(completeRequirement);
        builder.append(", googleID=");
        builder.append(googleId);
        builder.append(", extra=");
        builder.append(extra);
        builder.append("]");
        return builder.toString();
    }
    
}
