/*
 * Parses a content table whose columns, each a ContentColumn, describe what is unlocked: the
 * release, level caps, the rarity cap, the war flag and hero lists for stores, chests and campaign
 * nodes. ContentColumn.parseValue handles one row key and raw cell at a time, filling the column's
 * lists and sets, and validate then logs anything that is missing. The public getters pick the
 * column active at the current server time through findColumnAt, or a shared default column when
 * none applies. Hero rows also build up the set-based indexes behind the isAvailableHero,
 * isChestHero and isGoldChestHero checks. Chapter node rows fill a chapter-to-node map of stone
 * item types and the reverse index from item type to dungeon steps.
 */
package com.prirevik.voxelgo.game.data.content;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.ColumnDateConverter;
import com.prirevik.common.stats.StatsColumn;
import com.prirevik.common.stats.TimedGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ContentStats extends TimedGeneralStats<String, ContentStats.ContentColumn> {

    private static final Parser<String> keyDescriptor = Parser.STRING;
    /**
     * Turns column headers into ContentColumn instances; both descriptors go to the base
     * constructor in ContentStats().
     */
    private static final Parser<ContentColumn> columnDescriptor = new ColumnDateConverter<>(ContentColumn.class);

    /**
     * One column of the table. Its fields are package-private and are filled in place while
     * parsing. The getters of the outer class return these lists and sets directly, so a caller
     * that changes a returned collection changes the column itself.
     */
    public static class ContentColumn extends StatsColumn {
        private static final Log LOG = CallerLogFactory.getLog();

        ContentUpdate release = ContentUpdate.NONE;

        // Content restriction limits.
        int maxChapter = 0;
        /**
         * Both caps start at 1. validate reports maxTl only when it is exactly 1, but reports
         * maxGl only when it is 0 or less.
         */
        int maxTl = 1;
        int maxGl = 1;
        ItemRarity maxRarity = ItemRarity.PURPLE;
        boolean warEnabled = false;

        /**
         * DEFAULT means "not set". validate reports it, and parseValue never puts it into a hero
         * set.
         */
        private CharacterType signInHero = CharacterType.DEFAULT;
        /**
         * These lists keep row order and duplicates. The EnumSets below drop duplicates.
         */
        List<CharacterType> cryptHeroes = new ArrayList<>(3);
        List<CharacterType> expeditionHeroes = new ArrayList<>(3);
        List<CharacterType> battleArenaHeroes = new ArrayList<>(3);
        List<CharacterType> portalHeroes = new ArrayList<>(3);
        List<CharacterType> warHeroes = new ArrayList<>(3);
        List<CharacterType> royalTournamentHeroes = new ArrayList<>(3);
        List<CharacterType> secondGoldChestHeroes = new ArrayList<>(5);
        List<CharacterType> warBoxHeroes = new ArrayList<>(5);
        List<ItemType> warBoxItems = new ArrayList<>(5);

        /**
         * availableHeroes collects every hero any hero row accepts. chestHeroes and
         * goldChestHeroes differ: GOLD_CHEST_EXCLUSIVE heroes go only into goldChestHeroes, and
         * the SIGNIN hero goes into neither.
         */
        Set<CharacterType> availableHeroes = EnumSet.noneOf(CharacterType.class);
        Set<CharacterType> goldChestHeroes = EnumSet.noneOf(CharacterType.class);
        Set<CharacterType> chestHeroes = EnumSet.noneOf(CharacterType.class);
        /**
         * Maps chapter to (node slot to stone item type); a chapter's inner map is created on its
         * first node row.
         */
        IntMap<IntMap<ItemType>> nodeHeroes = new IntMap<>();

        /**
         * Reverse index of nodeHeroes: for each stone item type, the campaign elite steps where it
         * drops.
         */
        Map<ItemType, Array<DungeonStep>> nodeEntries = new EnumMap<>(ItemType.class);

        @Override
        public final void parseValue(Object parsed, String rawValue) {
            // A row key that is not a String throws ClassCastException here.
            final String key = (String) parsed;
            String baseKey = key;
            // A suffix after the last '$' is dropped so several rows can share one base key, e.g.
            // "CRYPT$2" becomes "CRYPT". A key of "$" becomes empty and is ignored.
            final int number = baseKey.lastIndexOf('$');
            if (number >= 0) {
                baseKey = baseKey.substring(0, number);
            }

            switch (baseKey) {
                // Blank keys are skipped without a warning; the node branch below also relies on
                // an empty key to avoid the unknown-row warning.
                case "":
                    break;
                case "Release":
                    // Text that is not a whole number, with or without a leading "R", leaves the
                    // column at NONE.
                    release = ContentUpdate.parse(rawValue, ContentUpdate.NONE);
                    break;
                case "Max Chapter":
                    // A value that can't be parsed resets the cap to its default instead of
                    // keeping an earlier value.
                    maxChapter = ValueParser.parseIntOrDefault(rawValue, 0);
                    break;
                case "Max TL":
                    maxTl = ValueParser.parseIntOrDefault(rawValue, 1);
                    break;
                case "Max GL":
                    maxGl = ValueParser.parseIntOrDefault(rawValue, 1);
                    break;
                case "Max Rarity":
                    // An unknown rarity name keeps the previous value (PURPLE unless set before)
                    // and only logs a warning.
                    ItemRarity parsedRarity = GameHelper.enumByName(ItemRarity.class, rawValue, null);
                    if (parsedRarity != null) {
                        maxRarity = parsedRarity;
                    } else {
                        LOG.warn("Failed to parse rarity '" + rawValue + "', defaulting to " + maxRarity.name());
                    }

                    break;
                case "War Enabled":
                    // parseBoolean gives true only for "true" in any case; any other text, such as
                    // "yes" or "1", turns war off.
                    warEnabled = Boolean.parseBoolean(rawValue);
                    break;
                case "SIGNIN":
                    // An unknown name resets the sign-in hero to DEFAULT. A valid hero joins
                    // availableHeroes only, not the chest sets.
                    signInHero = GameHelper.enumByName(CharacterType.class, rawValue, CharacterType.DEFAULT);
                    if (signInHero != CharacterType.DEFAULT) {
                        availableHeroes.add(signInHero);
                    }

                    break;
                case "CRYPT":
                    // Each store row adds one hero to its list and to all three hero sets; unknown
                    // names are skipped without a log.
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), cryptHeroes);
                    break;
                case "EXPEDITION":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), expeditionHeroes);
                    break;
                case "BATTLE_ARENA":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), battleArenaHeroes);
                    break;
                case "PORTAL":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), portalHeroes);
                    break;
                case "WAR":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), warHeroes);
                    break;
                case "ROYAL_TOURNAMENT":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), royalTournamentHeroes);
                    break;
                case "GOLD_CHEST_EXCLUSIVE": {
                    // Unlike addHero, this row joins only availableHeroes and goldChestHeroes, and
                    // no list.
                    CharacterType hero = GameHelper.enumByName(CharacterType.class, rawValue, null);
                    if (hero != null && hero != CharacterType.DEFAULT) {
                        availableHeroes.add(hero);
                        goldChestHeroes.add(hero);
                    }
                    break;
                }
                case "SECOND_GOLD_CHEST":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), secondGoldChestHeroes);
                    break;
                case "WAR_BOX_HERO":
                    addHero(GameHelper.enumByName(CharacterType.class, rawValue, null), warBoxHeroes);
                    break;
                case "WAR_BOX_ITEM":
                    // Only names that parse to an ItemType are kept. Names without the "SHARD_"
                    // prefix are still added, with a warning, and never touch the hero sets.
                    final ItemType item = GameHelper.enumByName(ItemType.class, rawValue, null);

                    if (item != null) {
                        if (!item.name().startsWith("SHARD_")) {
                            LOG.warn("Found non-shard item in WAR_BOX_ITEM row: " + item.name());
                        }

                        warBoxItems.add(item);
                    }

                    break;
                default:
                    // Expected form is "CH_<chapter>_NODE_<number>". For example, "CH_2_NODE_3"
                    // gives chapter 2 and node slot (3 - 1) * 3 = 6.
                    if (baseKey.startsWith("CH_")) {
                        final String[] split = baseKey.split("_");

                        // Keys that start with "CH_" but have a different shape are left as they
                        // are and reach the unknown-row warning.
                        if (split.length == 4 && split[2].equals("NODE")) {
                            // Non-numeric chapter or node parts throw NumberFormatException, which
                            // is not caught here and leaves parseValue.
                            final int chapter = Integer.parseInt(split[1]);
                            // Node numbers are 1-based; each one takes a slot three apart within the chapter.
                            final int nodeId = (Integer.parseInt(split[3]) - 1) * 3;

                            // Only chapters below maxChapter are recorded: with maxChapter 3,
                            // chapters 0 to 2 are kept. maxChapter holds whatever the "Max
                            // Chapter" row has set by this point, which is still 0 if that row has
                            // not been parsed yet, and then every node row is skipped.
                            if (chapter < maxChapter) {
                                final CharacterType hero = GameHelper.enumByName(CharacterType.class, rawValue, null);
                                if (hero != null && hero != CharacterType.DEFAULT) {
                                    final ItemType type = UnitStats.getStoneItemType(hero);

                                    IntMap<ItemType> chapterMap = nodeHeroes.get(chapter);
                                    if (chapterMap == null) {
                                        nodeHeroes.put(chapter, chapterMap = new IntMap<>());
                                    }

                                    // A second row for the same node overwrites the map entry, but
                                    // the earlier DungeonStep stays in nodeEntries.
                                    chapterMap.put(nodeId, type);

                                    Array<DungeonStep> entries = nodeEntries.get(type);
                                    if (entries == null) {
                                        nodeEntries.put(type, entries = new Array<>());
                                    }
                                    entries.add(new DungeonStep(BattleMode.CAMPAIGN_ELITE, chapter, nodeId));

                                    // Node heroes join all three hero sets but none of the store
                                    // lists.
                                    availableHeroes.add(hero);
                                    chestHeroes.add(hero);
                                    goldChestHeroes.add(hero);
                                }
                            }

                            // Since we parsed it here, ignore it below
                            baseKey = "";
                        }
                    }

                    // Covers every key not handled above, including malformed "CH_" keys and those
                    // whose chapter is not below maxChapter but whose shape matched (those are
                    // cleared above and not logged).
                    if (!baseKey.isEmpty()) {
                        LOG.warn("Unknown ContentHelper row: '" + baseKey + "'");
                    }

                    break;
            }
        }

        /**
         * Null (unknown name) and DEFAULT are ignored. Otherwise the hero is appended to the given
         * list, even if already present, and added to the three sets.
         */
        private void addHero(CharacterType parsed, List<CharacterType> toAdd) {
            if (parsed != null && parsed != CharacterType.DEFAULT) {
                availableHeroes.add(parsed);
                chestHeroes.add(parsed);
                goldChestHeroes.add(parsed);
                toAdd.add(parsed);
            }
        }

        @Override
        protected final void validate() {
            // Problems are only logged. Nothing is thrown, so a column with missing data stays in
            // use.
            super.validate();

            if (release == ContentUpdate.NONE) {
                logError("Missing ContentUpdate");
            }

            if (maxChapter == 0) {
                logError("Only one chapter available");
            }

            if (maxTl == 1) {
                logError("Max TL is 1");
            }

            if (maxGl <= 0) {
                logError("Max GL is < 1");
            }

            if (signInHero == CharacterType.DEFAULT) {
                logError("No monthly signin hero");
            }

            if (cryptHeroes.isEmpty()) {
                logError("No crypt store heroes");
            }

            if (expeditionHeroes.isEmpty()) {
                logError("No expedition store heroes");
            }

            if (battleArenaHeroes.isEmpty()) {
                logError("No battle arena store heroes");
            }

            if (availableHeroes.isEmpty()) {
                logError("No available heroes");
            }

            if (goldChestHeroes.isEmpty()) {
                logError("No gold chest heroes");
            }

            if (chestHeroes.isEmpty()) {
                logError("No chest heroes");
            }

            if (secondGoldChestHeroes.isEmpty()) {
                logError("No second gold chest heroes");
                LOG.warn("Defaulting second gold chest heroes to " + secondGoldChestHeroes);
            }

            if (warBoxHeroes.isEmpty()) {
                logError("No war box heroes");
            }

            if (warBoxItems.isEmpty()) {
                logError("No war box item shards!");
            }
        }

        private void logError(String message) {
            // columnKey comes from StatsColumn and tells which column the error belongs to.
            LOG.error(message + " for column " + columnKey);
        }
    }

    /**
     * Never parsed, so it keeps the field defaults: release NONE, maxTl 1, maxChapter 0 and empty
     * hero collections. It is returned for any time with no matching column, and one instance is
     * shared by all ContentStats objects.
     */
    private static final ContentColumn defaultColumn = new ContentColumn();

    public ContentStats() {
        super(keyDescriptor, columnDescriptor);
    }

    /**
     * findColumnAt comes from the base class; a null result means no column covers the given time.
     */
    private ContentColumn getColumn(long time) {
        final ContentColumn result = findColumnAt(time);
        return result == null ? defaultColumn : result;
    }

    public final int getMaxTl() {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        int maxTl = column.maxTl;
        // Max TL must be positive
        assert maxTl > 0;
        return maxTl;
    }

    public final int getMaxGl() {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        // Max GL must be positive
        int maxGl = column.maxGl;
        assert maxGl > 0;
        return maxGl;
    }

    /**
     * Each getter reads the server clock on its own, so two calls made across a column's start
     * time can read from different columns.
     */
    public final int getMaxChapter() { return getColumn(TimeUtil.serverNow()).maxChapter; }
    public final ContentUpdate getRelease() { return getColumn(TimeUtil.serverNow()).release; }
    public final ItemRarity getMaxRarity() { return getColumn(TimeUtil.serverNow()).maxRarity; }
    public final List<CharacterType> getCryptHeroes() { return getColumn(TimeUtil.serverNow()).cryptHeroes; }
    public final List<CharacterType> getExpeditionHeroes() { return getColumn(TimeUtil.serverNow()).expeditionHeroes; }
    public final List<CharacterType> getBattleArenaHeroes() { return getColumn(TimeUtil.serverNow()).battleArenaHeroes; }
    public final List<CharacterType> getPortalHeroes() { return getColumn(TimeUtil.serverNow()).portalHeroes; }
    public final List<CharacterType> getWarHeroes() { return getColumn(TimeUtil.serverNow()).warHeroes; }
    public final List<CharacterType> getRoyalTournamentHeroes() { return getColumn(TimeUtil.serverNow()).royalTournamentHeroes; }
    public final List<CharacterType> getSecondGoldChestHeroes() { return getColumn(TimeUtil.serverNow()).secondGoldChestHeroes; }
    public final List<CharacterType> getWarBoxHeroes() { return getColumn(TimeUtil.serverNow()).warBoxHeroes; }
    public final List<ItemType> getWarBoxItems() { return getColumn(TimeUtil.serverNow()).warBoxItems; }

    public final boolean isAvailableHero(CharacterType hero) {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        return column.availableHeroes.contains(hero);
    }

    /**
     * Same check as above, but against the column active at the given time instead of now.
     */
    public final boolean isAvailableHero(CharacterType hero, long time) {
        final ContentColumn column = getColumn(time);
        return column.availableHeroes.contains(hero);
    }

    public final Set<CharacterType> getAvailableHeroes() { return getColumn(TimeUtil.serverNow()).availableHeroes; }

    public final boolean isGoldChestHero(CharacterType hero) {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        return column.goldChestHeroes.contains(hero);
    }

    public final Set<CharacterType> getGoldChestHeroes() { return getColumn(TimeUtil.serverNow()).goldChestHeroes; }

    public final boolean isChestHero(CharacterType hero) {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        return column.chestHeroes.contains(hero);
    }

    public final Set<CharacterType> getChestHeroes() { return getColumn(TimeUtil.serverNow()).chestHeroes; }

    /**
     * node is the slot stored while parsing, not the 1-based number in the row key: "CH_2_NODE_3"
     * is found with getNodeHero(2, 6). Returns null for an unknown chapter or slot.
     */
    public final ItemType getNodeHero(int chapter, int node) {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        final IntMap<ItemType> nodes = column.nodeHeroes.get(chapter);
        return nodes == null ? null : nodes.get(node);
    }

    public final Collection<DungeonStep> getNodeEntries(ItemType unit) {
        final ContentColumn column = getColumn(TimeUtil.serverNow());
        final Array<DungeonStep> entries = column.nodeEntries.get(unit);
        // Each call returns a new fixed-size list copied from the Array, so changes to it do not
        // reach the column. An unknown type gives an empty immutable list.
        return entries == null ? Collections.<DungeonStep>emptyList() : java.util.Arrays.asList(entries.toArray(DungeonStep.class));
    }

    /**
     * Returns whether war is enabled in the content column for the current server time.
     */
    public final boolean isWarEnabled() { return getColumn(TimeUtil.serverNow()).warEnabled; }

    /** The available heroes as a new list. */
    public final List<CharacterType> getAllUnitClasses() { return new ArrayList<>(getAvailableHeroes()); }
}
