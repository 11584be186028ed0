package com.prirevik.voxelgo.game.data.quests;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

/**
 * Collects quest rows into per-id builders, then turns them into the lookup tables QuestStats
 * reads.
 */
class QuestStats$Stats
extends VGOGeneralStats<Integer, QuestField> {
    IntMap<QuestData> questsById;
    Collection<Integer> allQuestIds;
    Collection<Integer> dailyQuestIds;
    Collection<Integer> legendaryQuestIds;
    private IntMap<QuestRecord> builders;

    QuestStats$Stats(byte marker) {
        this();
    }

    private QuestStats$Stats() {
        super(Parser.PLAIN_TAB, new ClassRef<>(QuestField.class));
        this.loadFile("quest_stats.tab");
    }

    @Override
    public final boolean loadFromMap(Map map) {
        // A map load also ends in onParseComplete, so it rebuilds the tables just as a file load
        // does.
        boolean prevValue = super.loadFromMap(map);
        this.onParseComplete();
        return prevValue;
    }

    @Override
    protected final void onParsed(int numRows, int numColumns) {
        this.builders = new IntMap<QuestRecord>();
        QuestStats.statsDirty = true;
    }

    @Override
    protected final void storeCell(Integer key, QuestField field, String value) {
        // Negative values are kept for "no previous quest", so ids must be zero or above.
        if (key < 0) {
            throw new IndexOutOfBoundsException("Quest IDs must be non-negative!");
        }
        // Builders only exist after onParsed, so a cell arriving earlier is rejected.
        if (this.builders == null) {
            throw new IllegalStateException();
        }
        QuestRecord builder = this.builders.get(key.intValue());
        if (builder == null) {
            builder = new QuestRecord();
            this.builders.put(key.intValue(), builder);
        }
        switch (field) {
            case QUEST_TYPE: {
                // A quest type that matches no QuestKind aborts the load.
                builder.data.type = GameHelper.enumByName(QuestKind.class, value, null);
                if (builder.data.type == null) {
                    throw new NullPointerException();
                }
                break;
            }
            case KEY: {
                builder.data.key = value;
                break;
            }
            case SORT_INDEX: {
                builder.data.sortIndex = ValueParser.parseIntOrDefault(value, 0);
                break;
            }
            case ICON: {
                builder.data.icon = value;
                break;
            }
            case BUTTON_ACTION: {
                // bare action names become links in the app's own scheme
                if (value.isEmpty() || value.contains("://")) {
                    builder.data.actionUrl = value;
                    break;
                }
                builder.data.actionUrl = "example-app:" + value;
                break;
            }
            case REWARDS: {
                builder.data.rewards = Reward.parse(value);
                break;
            }
            case PREVIOUS_QUEST: {
                // -1 means no previous quest. The check below skips negative values.
                builder.data.previousQuest = ValueParser.parseIntOrDefault(value, -1);
                break;
            }
            case UNLOCK_REQUIREMENTS: {
                // name holds the unlock spec and description holds the completion spec.
                builder.name = value;
                break;
            }
            case COMPLETE_REQUIREMENTS: {
                builder.description = value;
                break;
            }
            case EXTRA: {
                builder.data.extra = MapParser.parse(value);
                break;
            }
            case GOOGLE_ID: {
                // An empty cell leaves googleId untouched.
                if (value.isEmpty()) break;
                builder.data.googleId = value;
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected final void onParseComplete() {
        // Runs only after a table was reparsed. Later calls without a new parse change nothing.
        if (QuestStats.statsDirty) {
            // Everything is built in temporaries and assigned at the end. If a row throws partway,
            // the tables published earlier stay in place.
            IntMap<QuestData> tmpQuestsById = new IntMap<QuestData>();
            Collection<Integer> tmpIds;
            Collection<Integer> tmpDailyIds;
            Collection<Integer> tmpLegendaryIds;
            // The choice only sets the collection type. The ids and their order are the same
            // either way.
            if (GameHelper.isNotLive()) {
                tmpIds = new ArrayList<Integer>();
                tmpDailyIds = new ArrayList<Integer>();
                tmpLegendaryIds = new ArrayList<Integer>();
            } else {
                tmpIds = new LinkedList<Integer>();
                tmpDailyIds = new LinkedList<Integer>();
                tmpLegendaryIds = new LinkedList<Integer>();
            }
            for (IntMap.Entry<QuestRecord> entry : this.builders.entries()) {
                entry.value.data.id = entry.key;
                QuestRecord builder = entry.value;
                // An empty spec means the quest never unlocks.
                if (!builder.name.isEmpty()) {
                    builder.data.unlockRequirement = QuestStats.requirementStats.getOrCreateRequirement(builder.name).build(builder.data, builder.data, Collections.emptyList());
                } else {
                    builder.data.unlockRequirement = Never.INSTANCE;
                }
                if (!builder.description.isEmpty()) {
                    builder.data.completeRequirement = QuestStats.requirementStats.getOrCreateRequirement(builder.description).build(builder.data, builder.data, Collections.emptyList());
                } else {
                    builder.data.completeRequirement = Never.INSTANCE;
                }
                QuestData data = builder.data;
                // A missing predecessor is only logged. The quest is still added.
                if (data.previousQuest >= 0 && this.builders.get(data.previousQuest) == null) {
                    QuestStats.log.warn("Unknown previous quest ID " + data.previousQuest + " for quest " + data.id);
                }
                tmpQuestsById.put(data.id, data);
                tmpIds.add(data.id);
                // The daily list also takes FREE_STAMINA and MONTHLY_CARD quests.
                switch (data.type) {
                    case DAILY_QUEST: 
                    case FREE_STAMINA: 
                    case MONTHLY_CARD: {
                        tmpDailyIds.add(data.id);
                        break;
                    }
                    case LEGENDARY: {
                        tmpLegendaryIds.add(data.id);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Cached rewards were built from the old quest data.
            QuestStats.rewardCache.clear();
            this.questsById = tmpQuestsById;
            this.allQuestIds = tmpIds;
            this.dailyQuestIds = tmpDailyIds;
            this.legendaryQuestIds = tmpLegendaryIds;
            // Cleared only after the swap, so a load that throws stays dirty and rebuilds on the
            // next completion.
            QuestStats.statsDirty = false;
        }
    }
}
