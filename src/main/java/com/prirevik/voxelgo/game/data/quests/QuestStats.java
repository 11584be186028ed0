/*
 * Loads quest definitions and requirement specs from two tab-separated tables and serves per-quest
 * lookups through static methods. RequirementStats keeps a name-to-requirement registry built from
 * quest_req_stats.tab. Stats collects quest_stats.tab cells into one QuestRecord per quest id,
 * then in onParseComplete builds each quest's requirements through that registry and publishes
 * fresh id-indexed maps and id lists. The statsDirty flag, set by the parse hooks of both tables
 * and cleared after a rebuild, decides whether a rebuild happens, and each rebuild empties the
 * shared reward cache.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.quests.requirements.Never;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.voxelgo.game.data.quests.requirements.Always;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.util.ValueParser;
import java.util.LinkedList;

public class QuestStats {
    /**
     * Maps the names found in the ICON column to asset paths; getIcon uses the default icon for
     * any name missing here.
     */
    private static final Map<String, String> iconPaths = new HashMap<String, String>();

    static {
        iconPaths.put("monthly_card", "base/quests/icon_quests_month_deal");
        iconPaths.put("free_stamina", "base/quests/icon_quest_free_stamina");
        iconPaths.put("chests", "base/quests/icon_quets_trasure_hunter");
        iconPaths.put("train_hero", "base/quests/icon_quests_hero");
        iconPaths.put("hero_spawn_fight", "base/quests/icon_quests_new_hero");
        iconPaths.put("portal_donation", "base/quests/icon_portal_upgrade");
        iconPaths.put("alchemy", "base/quests/icon_quests_alchemy");
        iconPaths.put("daily_skill_upgrade", "base/quests/icon_upgrade_skill");
        iconPaths.put("portal_aids_two", "base/quests/icon_portal_aids_two");
        iconPaths.put("portal_aids_five", "base/quests/icon_portal_aids_five");
        iconPaths.put("portal_aids_ten", "base/quests/icon_portal_aids_ten");
        iconPaths.put("portal_aids_twenty", "base/quests/icon_portal_aids_twenty");
        iconPaths.put("fight_pit", "base/quests/icon_fight_pit");
        iconPaths.put("camp", "base/quests/icon_camp_fights");
        iconPaths.put("expedition", "base/quests/icon_expeditions");
        iconPaths.put("challenges", "base/quests/icon_quests_challenges");
        iconPaths.put("campaign", "base/quests/icon_camp_fights10");
        iconPaths.put("elite_campaign", "base/quests/icon_camp_fights3");
        iconPaths.put("mountain", "base/quests/icon_mountain2");
        iconPaths.put("crypt", "base/quests/icon_fight_in_fortress");
        iconPaths.put("mercenary", "base/quests/icon_quest_mercenary");
        iconPaths.put("royal_tournament", "base/quests/icon_quests_tournament");
        iconPaths.put("daily_raids", "base/quests/icon_quests_free_daily_raid");
        iconPaths.put("daily_dungeon_endless", "base/quests/icon_quest_dungeon_torch");
        iconPaths.put("achievement_team_level", "base/achievements/icon_team_level");
        iconPaths.put("hero_collection", "base/achievements/icon_hero_collection");
        iconPaths.put("achievement_promoting_heros", "base/achievements/icon_promote_hero");
        iconPaths.put("join_guild", "base/achievements/icon_join_guild");
        iconPaths.put("facebook_like", "base/achievements/icon_facebook_like");
        iconPaths.put("hero_encounter_human", "base/achievements/icon_encounter_human");
        iconPaths.put("hero_encounter_elf", "base/achievements/icon_encounter_elf");
        iconPaths.put("hero_encounter_dwarf", "base/achievements/icon_encounter_dwarf");
        iconPaths.put("hero_encounter_titan", "base/achievements/icon_encounter_titan");
        iconPaths.put("hero_encounter_elemental", "base/achievements/icon_encounter_elemental");
        iconPaths.put("hero_encounter_beast", "base/achievements/icon_encounter_beast");
        iconPaths.put("hero_encounter", "base/achievements/icon_hero_encounter");
        iconPaths.put("camp_human", "base/achievements/icon_camp_human");
        iconPaths.put("camp_elf", "base/achievements/icon_warcamp_elf");
        iconPaths.put("camp_dwarf", "base/achievements/icon_warcamp_dwarf");
        iconPaths.put("camp_titan", "base/achievements/icon_warcamp_titan");
        iconPaths.put("camp_elemental", "base/achievements/icon_warcamp_elemental");
        iconPaths.put("camp_beast", "base/achievements/icon_camp_beast");
        iconPaths.put("walking", "base/achievements/icon_walking");
        iconPaths.put("scouting", "base/achievements/icon_scouting");
        iconPaths.put("achievement_campaign", "base/achievements/achievement_campaign");
        iconPaths.put("achievement_campaign_elite", "base/achievements/achievement_elite_campaign");
        iconPaths.put("achievement_dungeon_endless", "base/achievements/achievement_dungeon");
    }

    static final Log log = CallerLogFactory.getLog();
    /**
     * Reward lists per quest id, filled lazily by getRewards and cleared on each Stats rebuild, so
     * lists are recomputed from the new quest data.
     */
    static Map<Integer, List<RewardDrop>> rewardCache = new HashMap<Integer, List<RewardDrop>>();
    /**
     * Starts true so the first Stats.onParseComplete builds the lookup tables; hooks in both
     * tables set it again to force the next rebuild.
     */
    static boolean statsDirty = true;
    /**
     * Static fields initialize in textual order, so requirementStats and rewardCache already exist
     * when stats is constructed below and loads its table; Stats.onParseComplete uses both.
     */
    static final RequirementStats requirementStats = new RequirementStats((byte) 0);
    private static Stats stats = new Stats((byte) 0);
    private static final List<? extends VGOGeneralStats<?, ?>> allStats =
            Arrays.asList(new VGOGeneralStats<?, ?>[] { requirementStats, stats });

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static Collection<Integer> getDailyQuestIds() {
        return stats.dailyQuestIds;
    }

    /**
     * Returns the live collection; a rebuild assigns a new one rather than changing it, so a
     * caller holding an older reference keeps the ids from that build.
     */
    public static Collection<Integer> getAllQuestIds() {
        return stats.allQuestIds;
    }

    /** Every quest id, as a list, under the name some callers use. */
    public static List<Integer> getQuestIds() {
        return new ArrayList<Integer>(getAllQuestIds());
    }

    public static Collection<Integer> getLegendaryQuestIds() {
        return stats.legendaryQuestIds;
    }

    public static QuestKind getQuestType(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data == null ? null : data.type;
    }

    public static int getSortIndex(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data == null ? 0 : data.sortIndex;
    }

    public static String getIcon(int questId) {
        QuestData data = stats.questsById.get(questId);
        // Falls back to the common quest icon when the quest is unknown, has no icon name, or its
        // name is not in iconPaths; e.g. icon "camp" gives the path registered for "camp", while
        // "foo" gets the default.
        return data != null && data.icon != null && !data.icon.isEmpty() && iconPaths.containsKey(data.icon) ? iconPaths.get(data.icon) : "common/common/icon_quests";
    }

    public static String getKey(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data == null ? "DEFAULT" : data.key;
    }

    public static String getButtonAction(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data == null ? "" : data.actionUrl;
    }

    /**
     * The cache key is the quest id alone, so a cached list is handed back for any later context
     * and guild; the return value of Reward.addRewards decides whether the list built on this call
     * may be cached. An unknown quest yields an empty list, which is cached.
     */
    public static Collection<RewardDrop> getRewards(int questId, PlayerContext context, GuildView guild) {
        List<RewardDrop> rewards = rewardCache.get(questId);
        if (rewards == null) {
            List<RewardDrop> newValue = new ArrayList<RewardDrop>();
            QuestData data = stats.questsById.get(questId);
            boolean cache = data != null ? Reward.addRewards(data.rewards, newValue, context, guild) : true;
            rewards = Collections.unmodifiableList(newValue);
            if (cache) {
                rewardCache.put(questId, rewards);
            }
        }
        return rewards;
    }

    public static int getPreviousQuestId(int questId) {
        QuestData data = stats.questsById.get(questId);
        // Gives 0 for an unknown quest, whereas a loaded quest whose PREVIOUS_QUEST cell did not
        // parse holds -1.
        return data == null ? 0 : data.previousQuest;
    }

    public static Requirement getUnlockRequirement(int questId) {
        QuestData data = stats.questsById.get(questId);
        // Unknown quests get Never.INSTANCE, the same requirement given to quests with an empty
        // spec.
        return data != null ? data.unlockRequirement : Never.INSTANCE;
    }

    public static Requirement getCompleteRequirement(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data != null ? data.completeRequirement : Never.INSTANCE;
    }

    public static String getGoogleId(int questId) {
        QuestData data = stats.questsById.get(questId);
        return data == null ? null : data.googleId;
    }

    private static Object getExtra(int questId, String key) {
        QuestData data = stats.questsById.get(questId);
        return data != null ? data.getValue(key) : null;
    }

    /**
     * Numbers count as true when nonzero, so 0.5 gives true; strings go through Boolean.valueOf,
     * so only "true" in any letter case is true and "yes" is false; null, an unknown quest or any
     * other type gives false.
     */
    public static boolean getExtraBoolean(int questId, String key) {
        Object value = getExtra(questId, key);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else if (value instanceof Number) {
            log.warn("Coercion: Accessing " + value.getClass().getSimpleName() + " data as boolean! (questID: " + questId + " key: " + key
                    + ")");
            return ((Number) value).doubleValue() != 0.0D;
        } else if (value instanceof String) {
            log.warn("Coercion: Accessing String data as boolean! (questID: " + questId + " key: " + key + ")");
            return Boolean.valueOf((String) value).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * A stored string is parsed, and a non-numeric one throws NumberFormatException instead of
     * returning def.
     */
    public static long getExtraLong(int questId, String key, long def) {
        Object value = getExtra(questId, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            log.warn("Coercion: Accessing String data as long! (questID: " + questId + " key: " + key + ")");
            return Long.valueOf((String) value).longValue();
        } else {
            return def;
        }
    }

    public static <E extends Enum<E>> E getExtraEnum(int questId, String key, Class<E> type) {
        Object value = getExtra(questId, key);
        // A value already of the enum class is returned as is; a string is looked up by name with
        // null as the fallback; anything else gives null.
        return value != null && value.getClass() == type ? (E) value : (value instanceof String ? GameHelper.enumByName(type, (String) value, null) : null);
    }

    public static <E extends Enum<E>> E getExtraEnumOrDefault(int questId, String key, Class<E> type, E def) {
        Object value = getExtra(questId, key);
        return value != null && value.getClass() == type ? (E) value : (value instanceof String ? GameHelper.enumByName(type, (String) value, def) : def);
    }

    /**
     * Registry of named requirements: rows of quest_req_stats.tab give aliases for requirement
     * specs, and a lookup that misses parses the name itself as a spec and memoizes it. The names
     * Never and Always are reserved for the shared singletons.
     */
    static class RequirementStats
    extends VGOGeneralStats<String, QuestCategory>
    implements RequirementRegistry {
        private Map<String, ParsedRequirement> requirementsByName;

        RequirementStats(byte marker) {
            this();
        }

        private RequirementStats() {
            super(Parser.QUOTED_TAB, new ClassRef<>(QuestCategory.class));
            this.loadFile("quest_req_stats.tab");
        }

        @Override
        protected final void onParsed(int numRows, int numColumns) {
            QuestStats.statsDirty = true;
            this.requirementsByName = new HashMap<String, ParsedRequirement>();
            this.requirementsByName.put("Never", Never.INSTANCE);
            this.requirementsByName.put("Always", Always.INSTANCE);
        }

        @Override
        protected final void storeCell(String alias, QuestCategory category, String spec) {
            switch (category) {
                case SPEC: {
                    ParsedRequirement parse = RequirementParserStates.parseRequirement(spec);
                    this.requirementsByName.put(alias, parse);
                    if (this.requirementsByName.containsKey(spec)) break;
                    this.requirementsByName.put(spec, parse);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        protected final void onParseComplete() {
            // Map.put returns the previous entry, so anything other than the singleton means a
            // table row reused a reserved name; the singleton is restored either way and a warning
            // is logged.
            if (this.requirementsByName.put("Never", Never.INSTANCE) != Never.INSTANCE) {
                QuestStats.log.warn("The 'Never' requirement name is reserved!");
            }
            if (this.requirementsByName.put("Always", Always.INSTANCE) != Always.INSTANCE) {
                QuestStats.log.warn("The 'Always' requirement name is reserved!");
            }
            // Marks quests dirty so the next Stats.onParseComplete rebuilds their requirements
            // against this registry.
            QuestStats.statsDirty = true;
        }

        @Override
        public final void register(String name, ParsedRequirement req) {
            if (!this.requirementsByName.containsKey(name)) {
                this.requirementsByName.put(name, req);
            }
        }

        @Override
        public final ParsedRequirement find(String name) {
            return this.requirementsByName.get(name);
        }

        /**
         * On a miss, the name itself is parsed as a spec and stored, so the same spec text across
         * quests shares one parsed requirement until the next reparse.
         */
        public final ParsedRequirement getOrCreateRequirement(String name) {
            ParsedRequirement req = this.requirementsByName.get(name);
            if (req == null) {
                req = RequirementParserStates.parseRequirement(name);
                this.requirementsByName.put(name, req);
            }
            return req;
        }
    }

    /**
     * Quest table keyed by non-negative quest id: storeCell fills one QuestRecord per id, column
     * by column, and onParseComplete turns the records into the published lookup structures.
     */
    static class Stats
    extends VGOGeneralStats<Integer, QuestField> {
        IntMap<QuestData> questsById;
        Collection<Integer> allQuestIds;
        Collection<Integer> dailyQuestIds;
        Collection<Integer> legendaryQuestIds;
        private IntMap<QuestRecord> builders;

        Stats(byte marker) {
            this();
        }

        private Stats() {
            super(Parser.PLAIN_TAB, new ClassRef<>(QuestField.class));
            this.loadFile("quest_stats.tab");
        }

        /**
         * Runs onParseComplete after the superclass load so data loaded from a map is rebuilt into
         * the lookup tables; the superclass result is passed through.
         */
        @Override
        public final boolean loadFromMap(Map map) {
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
            if (key < 0) {
                throw new IndexOutOfBoundsException("Quest IDs must be non-negative!");
            }
            // Cells can only be stored after onParsed has created the records map.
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
                    builder.data.type = GameHelper.enumByName(QuestKind.class, value, null);
                    // An unknown quest type name stops the load here rather than leaving a null
                    // type for the switch in onParseComplete.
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
                    // Example: "shop" becomes "example-app:shop"; a value containing "://" or an
                    // empty cell is stored unchanged.
                    builder.data.actionUrl = "example-app:" + value;
                    break;
                }
                case REWARDS: {
                    builder.data.rewards = Reward.parse(value);
                    break;
                }
                case PREVIOUS_QUEST: {
                    // -1 marks no previous quest; onParseComplete only checks ids of 0 or more.
                    builder.data.previousQuest = ValueParser.parseIntOrDefault(value, -1);
                    break;
                }
                case UNLOCK_REQUIREMENTS: {
                    // The record's name field holds the unlock requirement spec and its
                    // description field the complete requirement spec; both are resolved later
                    // through requirementStats.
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
            if (QuestStats.statsDirty) {
                IntMap<QuestData> tmpQuestsById = new IntMap<QuestData>();
                Collection<Integer> tmpIds;
                Collection<Integer> tmpDailyIds;
                Collection<Integer> tmpLegendaryIds;
                if (GameHelper.isNotLive()) {
                    tmpIds = new ArrayList<Integer>();
                    tmpDailyIds = new ArrayList<Integer>();
                    tmpLegendaryIds = new ArrayList<Integer>();
                } else {
                    tmpIds = new LinkedList<Integer>();
                    tmpDailyIds = new LinkedList<Integer>();
                    tmpLegendaryIds = new LinkedList<Integer>();
                }
                // Visits quests in IntMap iteration order, which also sets the order of the id
                // lists; each quest's id is taken from its map key.
                for (IntMap.Entry<QuestRecord> entry : this.builders.entries()) {
                    entry.value.data.id = entry.key;
                    QuestRecord builder = entry.value;
                    if (!builder.name.isEmpty()) {
                        // Spec text goes through getOrCreateRequirement, so both an alias from
                        // quest_req_stats.tab and an inline spec work; the result is built against
                        // this quest's data with no arguments.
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
                    // A missing previous quest is only logged; the quest is still published.
                    if (data.previousQuest >= 0 && this.builders.get(data.previousQuest) == null) {
                        QuestStats.log.warn("Unknown previous quest ID " + data.previousQuest + " for quest " + data.id);
                    }
                    tmpQuestsById.put(data.id, data);
                    tmpIds.add(data.id);
                    // Daily, free stamina and monthly card quests go into the daily list and
                    // legendary quests into the legendary list; every quest is in the all-ids
                    // list.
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
                // Cached rewards came from the old quest data, so they are dropped before the new
                // tables go live.
                QuestStats.rewardCache.clear();
                this.questsById = tmpQuestsById;
                this.allQuestIds = tmpIds;
                this.dailyQuestIds = tmpDailyIds;
                this.legendaryQuestIds = tmpLegendaryIds;
                QuestStats.statsDirty = false;
            }
        }
    }
}
