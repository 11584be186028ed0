/*
 * Serves dungeon tuning values from tab files as static lookups. Each table object loads its file
 * when constructed: onParsed sizes the arrays from the row count, then storeCell fills them one
 * cell at a time, so a cell can only be stored after onParsed has run. The getters clamp or
 * range-check their argument before indexing those arrays. The roll methods wrap player, board and
 * cell in a DungeonFloorStats and generate entries from a drop table, holding that table's lock.
 * Constant values come from one shared Constants object that the constants loader replaces.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.StatField;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.combat.MemberStats;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;

/**
 * Stats that define dungeon behavior.
 */
public class DungeonStats {
    static final Log log = CallerLogFactory.getLog();
    /**
     * Starts with the defaults written in Constants; DungeonConstantsStats.onStatsLoaded swaps in
     * the parsed object, and every constant getter reads whichever object is current.
     */
    static Constants constants = new Constants();
    
    private static final DungeonXPStats dungeonXpStats = new DungeonXPStats();
    private static final ShrineEffectStats shrineEffectStats = new ShrineEffectStats();
    private static final TorchCostStats torchCostStats = new TorchCostStats();
    private static final ReviveCostStats reviveCostStats = new ReviveCostStats();
    private static final DepthStats depthStats = new DepthStats();
    private static final ParserStats<SpecialEffectType> wellEffectStats = new ParserStats<>("dungeon_well_effects.tab", SpecialEffectType.class);
    private static final ParserStats<CombatEffectType> trapEffectStats = new ParserStats<>("dungeon_trap_effects.tab", CombatEffectType.class);
    private static final ShrineEffectSelectionStats shrineEffectSelectionStats = new ShrineEffectSelectionStats();
    private static final LineupStats lineupStats = new LineupStats();
    private static final DungeonChestDropTable rewardTableStats = new DungeonChestDropTable();
    private static final DungeonTrapChestDropTable jackpotStats = new DungeonTrapChestDropTable();
    private static final DungeonTrapDisarmDropTable itemDropStats = new DungeonTrapDisarmDropTable();
    private static final HowToGetStats howToGetStats = new HowToGetStats();

    private static final VGOConstantStats<Constants> constantsStats = new DungeonConstantsStats("dungeon_constants.tab", Constants.class);

    /** All dungeon stats tables. */
    public final static List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
        constantsStats,
        
        dungeonXpStats,
        shrineEffectStats,
        wellEffectStats,
        trapEffectStats,
        torchCostStats,
        reviveCostStats,
        depthStats,
        shrineEffectSelectionStats,
        lineupStats,
        rewardTableStats,
        jackpotStats,
        itemDropStats,
        howToGetStats
    );    
    
    public static int getLightPerTorch() { return constants.LIGHT_PER_TORCH; }
    public static int getMaxDailyTorchBuys() { return constants.MAX_DAILY_TORCH_BUYS; }
    public static int getMaxDailyResets() { return constants.MAX_DAILY_RESETS; }
    public static int getMaxDungeonRevives() { return constants.MAX_DUNGEON_REVIVES; }

    /**
     * Row n of the revive table is stored at index n-1, so an argument of 0 reads row 1; with 3
     * rows, 5 or -1 both clamp to index 2, the last cost. The table needs at least one row.
     */
    public static int getReviveCost(int revivesThisGo) {
        int[] list = reviveCostStats.reviveCosts;
        int index = (revivesThisGo < 0 || revivesThisGo >= list.length ? list.length - 1 : revivesThisGo);
        return list[index];
    }
    
    public static int getBaseDisarmChance() { return constants.BASE_DISARM_CHANCE; }
    public static int getEnterRoomLightCost() { return constants.ENTER_ROOM_LIGHT_COST; }
    public static int getLeaveRoomLightCost() { return constants.LEAVE_ROOM_LIGHT_COST; }
    public static int getEnterHallwayLightCost() { return constants.ENTER_HALLWAY_LIGHT_COST; }
    public static int getLeaveHallwayLightCost() { return constants.LEAVE_HALLWAY_LIGHT_COST; }
    public static int getBaseScoutDistance() { return constants.BASE_SCOUT_DISTANCE; }
    public static int getBaseShrineOptions() { return constants.BASE_SHRINE_OPTIONS; }
    public static int getCombatLightPerSecond() { return constants.COMBAT_LIGHT_PER_SECOND; }
    public static float getHallwayMoveSpeed() { return constants.HALLWAY_MOVE_SPEED; }
    public static long getHallwayTileTime() { return constants.HALLWAY_TILE_TIME; }
    public static long getHallwayExtraTime() { return constants.HALLWAY_EXTRA_TIME; }

    public static int getMaxDepth() { return depthStats.maxDepth; }
    
    /**
     * Depth arrays leave index 0 unused, so depth is clamped to 1..maxDepth: with maxDepth 10,
     * depth 0 reads entry 1 and depth 12 reads entry 10.
     */
    public static int getDepthLightCostToSkip(int depth) {
        if (depth <= 0) depth = 1;
        else if (depth > depthStats.maxDepth) depth = depthStats.maxDepth;
        DepthStats ds = depthStats;
        return ds.lightCostToSkip[depth];
    }
    
    /**
     * The level is incremented first, so level n reads row n+1. With 5 rows the arrays have length
     * 6: level 4 reads index 5, and level 7 becomes 8 and is clamped to 5. Levels below -1 are not
     * clamped.
     */
    public static int getTorchCost(int level){
        TorchCostStats tcs = torchCostStats;
        if (++level >= tcs.amounts.length) level = tcs.amounts.length - 1;
        return tcs.costs[level];
    }

    /**
     * Uses the same shifting and clamping as getTorchCost, so the cost and amount returned for one
     * level come from the same row.
     */
    public static int getTorchAmount(int level){
        TorchCostStats tcs = torchCostStats;
        if (++level >= tcs.amounts.length) level = tcs.amounts.length - 1;
        return tcs.amounts[level];
    }
    
    /**
     * Levels of 0 or less need no team level. Any level at or above maxLevel returns
     * Integer.MAX_VALUE, so with 10 rows the value stored for row 10 is never returned here.
     */
    public static int getRequiredTeamLevel(int dungeonXpLevel) {
        if (dungeonXpLevel <= 0) return 0;
        else if (dungeonXpLevel >= dungeonXpStats.maxLevel) return Integer.MAX_VALUE;
        else return dungeonXpStats.requiredTeamLevel[dungeonXpLevel];
    }
    
    /**
     * Outside 1..maxLevel-1 no torches are granted; the top row's value is never read.
     */
    public static int getTorchesOnReset(int dungeonXpLevel) {
        if (dungeonXpLevel <= 0 || dungeonXpLevel >= dungeonXpStats.maxLevel) return 0;
        else return dungeonXpStats.torchesOnReset[dungeonXpLevel];
    }
    
    public static int getMaxXpLevel() {
        return dungeonXpStats.maxLevel;
    }
    
    /**
     * Returns -1 outside 1..maxLevel-1, the same value storeCell stores when a cell fails to
     * parse.
     */
    public static int getXpToNextLevel(int dungeonXpLevel) {
        if (dungeonXpLevel <= 0 || dungeonXpLevel >= dungeonXpStats.maxLevel) return -1;
        else return dungeonXpStats.xpToNextLevel[dungeonXpLevel];
    }
    
    /**
     * Indexed by ordinal into an array sized to every DungeonPerk, so perks without a row read 0.
     */
    public static int getShrineMaxStacks(DungeonPerk effectType) {
        return shrineEffectStats.maxStacks[effectType.ordinal()];
    }
    
    public static int getShrineXValue(DungeonPerk effectType) {
        return shrineEffectStats.xValues[effectType.ordinal()];
    }

    /**
     * Delegates to the well formula table; a perk with an empty formula cell yields 0.
     */
    public static int getWellEffectValue(SpecialEffectType effectType, BoardState board) {
        return wellEffectStats.evaluate(effectType, board);
    }
    
    public static int getTrapEffectValue(CombatEffectType effectType, BoardState board) {
        return trapEffectStats.evaluate(effectType, board);
    }

    public static List<BehaviorAction> rollShrineEffects(
            PlayerContext player,
            BoardState board,
            CellView cell,
            Random rand) {
        // Only these three inputs feed generation, so calls with the same inputs share one
        // selection context.
        DungeonFloorStats floorStats = new DungeonFloorStats(player, board, cell);
        // Generation on the shared shrine table is serialized by locking the table itself.
        synchronized (shrineEffectSelectionStats) {
            return shrineEffectSelectionStats.getResult().generate(floorStats, rand);
        }
    }
    
    public static void rollJackpotLoot(
            PlayerContext player,
            BoardState board,
            CellView cell,
            Random rand,
            MemberStats trap) {
        List<BehaviorAction> baseItems;
        // The same floor context type is used by every drop roll in this class, so tables can
        // share conditions.
        DungeonFloorStats floorStats = new DungeonFloorStats(player, board, cell);
        synchronized (jackpotStats) {
            baseItems = jackpotStats.getResult().generate(floorStats, rand);
        }

        // A "_JACKPOT_" entry only flags the jackpot and is not a reward itself
        for(BehaviorAction action : baseItems) {
            // Only the first match, compared ignoring case, is removed; the loop breaks right
            // after the remove, because continuing a for-each over a list changed inside it would
            // throw a ConcurrentModificationException. If no entry matches, trap.jackpot keeps its
            // previous value.
            if (action.getName().equalsIgnoreCase("_JACKPOT_")) {
                trap.jackpot = true;
                baseItems.remove(action);
                break;
            }
        }
        // The remaining entries become the trap's rewards even when the list is empty.
        trap.rewards = GameHelper.rollRewards(player, baseItems, true);
    }

    public static CombatEffectType rollItemDrop(
            PlayerContext player,
            BoardState board,
            CellView cell,
            Random rand) {
        List<BehaviorAction> items;
        DungeonFloorStats floorStats = new DungeonFloorStats(player, board, cell);
        synchronized (itemDropStats) {
            items = itemDropStats.getResult().generate(floorStats, rand);                   
        }

        // Only the first generated entry counts; a name that matches no CombatEffectType, or an
        // empty result, gives NONE.
        if (items.size() > 0) {
            return GameHelper.enumByName(CombatEffectType.class, items.get(0).getName(), CombatEffectType.NONE);
        }else {
            return CombatEffectType.NONE;
        }
    }
    
    public static Lineup createEnemyLineup(
            PlayerContext player,
            BoardState board,
            CellView cell,
            long seed) {        
        DungeonFloorStats floorStats = new DungeonFloorStats(player, board, cell);
        // A fresh Random built from the seed makes the same seed, tables and floor inputs produce
        // the same lineup.
        Random rand = new Random(seed);
        
        List<BehaviorAction> partialLineup = lineupStats.getResult().generate(floorStats, rand);
        
        // A null player is treated as a team of one, so a lineup can be built without a player.
        int teamSize = player == null ? 1 : player.getSize();
        
        // Partial entries are expanded into a full lineup for the team size, at WHITE rarity with
        // a final argument of 1.
        Lineup lineup = CombatUtil.buildDropList(partialLineup, teamSize, ItemRarity.WHITE, 1);
        
        return lineup;
    }
    
    /**
     * Clamped to 1..maxDepth exactly like getDepthLightCostToSkip, since both read arrays from the
     * depth table.
     */
    public static int getDepthBattleXp(int depth) {
        if (depth <= 0) depth = 1;
        else if (depth > depthStats.maxDepth) depth = depthStats.maxDepth;
        DepthStats ds = depthStats;
        return ds.battleXp[depth];
    }
    
    /**
     * Returns the head of the type's list, sorted by lower bound and linked through next, or null
     * when the type had no valid row.
     */
    public static DungeonCell getHowToGet(ItemType type){
        return howToGetStats.entries.get(type);
    }

    public static List<RewardDrop> rollRewards(PlayerContext player, BoardState board, CellView cell, Random rand) {
        List<BehaviorAction> rewardIds;
        DungeonFloorStats floorStats = new DungeonFloorStats(player, board, cell);
        synchronized (rewardTableStats) {
            rewardIds = rewardTableStats.getResult().generate(floorStats, rand);
        }
        return GameHelper.rollRewards(player, rewardIds, true);
    }

    /**
     * BATTLE and BOSS_BATTLE share rank 3, CHEST ranks 4, ahead of both battles, and any type not
     * listed gets 5.
     */
    public static int getDungeonTypeRank(DungeonObjectType type){
        switch(type){
            case TRAP: return 1;
            case TRAP_CHEST: return 2;
            case CHEST: return 4;
            case BATTLE: return 3;
            case BOSS_BATTLE: return 3;
            default:
                return 5;
        }
    }

    /**
     * Public mutable fields whose initial values act as defaults until the loaded object replaces
     * this instance.
     */
    public static class Constants {
        public int LIGHT_PER_TORCH = 120;
        public int MAX_DAILY_TORCH_BUYS = 5;
        public int MAX_DAILY_RESETS = 1;
        public int MAX_DUNGEON_REVIVES = 6;
        
        public int BASE_DISARM_CHANCE = 50;
        public int ENTER_ROOM_LIGHT_COST = 20;
        public int LEAVE_ROOM_LIGHT_COST = 0;
        public int ENTER_HALLWAY_LIGHT_COST = 3;
        public int LEAVE_HALLWAY_LIGHT_COST = 2;
        
        public int BASE_SCOUT_DISTANCE = 0;
        public int BASE_SHRINE_OPTIONS = 3;
        
        public int COMBAT_LIGHT_PER_SECOND = 1;
        public float HALLWAY_MOVE_SPEED = 240f;
        /**
         * The default is 2 * 1000 = 2000.
         */
        @StatField public long HALLWAY_TILE_TIME = 2 * 1000;
        @StatField public long HALLWAY_EXTRA_TIME = 0;
    }

    /**
     * Arrays have maxLevel + 1 slots so that a level number is its own index; slot 0 is never
     * written.
     */
    static class DungeonXPStats extends VGOGeneralStats {
        int maxLevel;
        int[] requiredTeamLevel;
        int[] torchesOnReset;
        int[] xpToNextLevel;
        
        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            int level = (Integer) rowKey;
            // Rows are expected to be keyed 1..rowCount; any other key is logged and dropped,
            // leaving that slot at 0.
            if (level <= 0 || level > maxLevel) {
                log.warn("Invalid dungeon XP level: " + level);
                return;
            }
            
            switch ((DungeonLevelStat) colKey) {
                // Unparsable required levels and torch counts store 0, while unparsable XP stores
                // -1.
                case REQUIRED_TEAM_LEVEL: requiredTeamLevel[level] = ValueParser.parseIntOrDefault(value, 0); break;
                case TORCHES_ON_RESET: torchesOnReset[level] = ValueParser.parseIntOrDefault(value, 0); break;
                case XP_TO_NEXT_LEVEL: xpToNextLevel[level] = ValueParser.parseIntOrDefault(value, -1); break;
            }

        }
        
        DungeonXPStats() {
            super(Parser.DEFAULT, new ClassRef<>(DungeonLevelStat.class));
            loadFile("dungeon_xp_stats.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int colCount) {
            // maxLevel is the row count, not the largest key, so a table with gaps in its
            // numbering drops its highest rows in storeCell.
            maxLevel = rowCount;
            requiredTeamLevel = new int[maxLevel + 1];
            torchesOnReset = new int[maxLevel + 1];
            xpToNextLevel = new int[maxLevel + 1];
        }
    }

    /**
     * Both arrays are indexed by DungeonPerk ordinal.
     */
    public static class ShrineEffectStats extends VGOGeneralStats {
        public int[] maxStacks;
        public int[] xValues;
        
        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            DungeonPerk effectType = (DungeonPerk) rowKey;
            switch ((DungeonStackStat) colKey) {
                case MAX_STACKS: maxStacks[effectType.ordinal()] = ValueParser.parseIntOrDefault(value, 0); break;
                case X: xValues[effectType.ordinal()] = ValueParser.parseIntOrDefault(value, 0); break;
            }
        }

        public ShrineEffectStats() {
            super(new ClassRef<>(DungeonPerk.class), new ClassRef<>(DungeonStackStat.class));
            loadFile("dungeon_shrine_effects.tab");
        }
        
        @Override
        protected final void onParsed(int rowCount, int colCount) {
        	// Sized from the enum rather than rowCount, so any perk can be stored whatever rows
        	// the file contains.
        	int enumCount = DungeonPerk.getValues().length;
            maxStacks = new int[enumCount];
            xValues = new int[enumCount];
        }
        
        @Override
        protected final void onParseComplete() {
            super.onParseComplete();
        }
    }
    
    /**
     * Stores one formula per enum constant of C, indexed by ordinal; the column key is not used in
     * storeCell, so each row keeps its last stored cell.
     */
    static class ParserStats<C extends Enum<C>> extends VGOGeneralStats {
        private org.fennetec.Expression[] formulas;
        private int enumCount;
        
        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            @SuppressWarnings("unchecked")
            C effectType = (C) rowKey;
            // An empty cell clears the formula, and evaluate then returns 0 for that constant.
            if (value.isEmpty()) {
                formulas[effectType.ordinal()] = null;
            } else {
                org.fennetec.Expression e = new org.fennetec.Expression(value);
                e.getVariableNames();
                formulas[effectType.ordinal()] = e;
            }
        }

        public ParserStats(String file, Class<C> enumType) {
            super(new ClassRef<>(enumType), new ClassRef<>(DungeonSlotKey.class));
            // enumCount is set before loadFile so onParsed can size the formula array from it.
            enumCount = enumType.getEnumConstants().length;
            loadFile(file);
        }
        
        @Override
        protected final void onParsed(int rowCount, int colCount) {
            formulas = new org.fennetec.Expression[enumCount];
        }
        
        /** Evaluates the formula of the given row with "D" set to the board's level; 0 if none. */
        public final int evaluate(C enumValue, BoardState board) {
            org.fennetec.Expression expr = formulas[enumValue.ordinal()];
            if (expr == null) return 0;
            // The lock covers both setting D and evaluating, so two threads sharing an expression
            // cannot evaluate with each other's D.
            synchronized(expr) {
                expr.setVariable("D", board.getLevel());
                return (int) expr.evaluate();
            }
        }
    }
    
    /**
     * Drop table for shrine choices, evaluated against DungeonFloorStats contexts.
     */
    static class ShrineEffectSelectionStats extends VGODropTableStats<DungeonFloorStats> {
        
        public ShrineEffectSelectionStats() {
            super("dungeon_shrine_effect_selection.tab", DungeonStats.class, new DungeonBehaviorSet());
        }
    }
    
    /**
     * Drop table for enemy lineups, built with a behavior set named "ROOT".
     */
    static class LineupStats extends VGODropTableStats<DungeonFloorStats> {
        public LineupStats() {
            super("dungeon_enemy_lineups.tab", DungeonStats.class, new DungeonBehaviorSet("ROOT"));
        }
    }
    
    /**
     * Uses the same layout as the XP table: rows 1..maxDepth, with slot 0 unused.
     */
    static class DepthStats extends VGOGeneralStats {
        int maxDepth;
        int[] lightCostToSkip;
        int[] battleXp;
        
        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            int depth = (Integer) rowKey;
            if (depth <= 0 || depth > maxDepth) {
                log.warn("Invalid dungeon depth: " + depth);
                return;
            }
            
            DungeonStatType e = (DungeonStatType) colKey;
            switch (e) {
                // Unlike the XP table there is no default value: both columns go through
                // ValueParser.parseInt.
                case LIGHT_COST_TO_SKIP: lightCostToSkip[depth] = ValueParser.parseInt(value); break;
                case BATTLE_XP: battleXp[depth] = ValueParser.parseInt(value); break;
            }
        }
        
        DepthStats() {
            super(Parser.DEFAULT, new ClassRef<>(DungeonStatType.class));
            loadFile("dungeon_depth_stats.tab");
        }
        
        @Override
        protected final void onParsed(int rowCount, int colCount) {
            maxDepth = rowCount;
            lightCostToSkip = new int[maxDepth + 1];
            battleXp = new int[maxDepth + 1];
        }
    }
    
    /**
     * Rows are 1-based, so row n is stored at n-1 and the array has exactly rowCount slots;
     * getReviveCost clamps against that length.
     */
    static class ReviveCostStats extends VGOGeneralStats {

        int[] reviveCosts;
        
        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            // There is no range check, so rows must be numbered 1..rowCount.
            int revivesThisGo = (Integer) rowKey;
            reviveCosts[revivesThisGo - 1] = ValueParser.parseInt(value);
        }
        
        ReviveCostStats () {
            super(Parser.DEFAULT, new ClassRef<>(DungeonCostKey.class));
            loadFile("dungeon_revive_costs.tab");
        }
        
        @Override
        protected final void onParsed(int rowCount, int colCount) {
            reviveCosts = new int[rowCount];
        }
    }

    /**
     * Arrays have rowCount + 1 slots, so rows keyed 0..rowCount fit; the getters read one row
     * above the level they are passed.
     */
    static class TorchCostStats extends VGOGeneralStats {
        protected int[] amounts;
        protected int[] costs;

        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            int level = (Integer) rowKey;


            DungeonAmountStat e = (DungeonAmountStat) colKey;
            switch (e) {
                // Unparsable amounts and costs store 1.
                case AMOUNT: amounts[level] = ValueParser.parseIntOrDefault(value, 1); break;
                case COST: costs[level] = ValueParser.parseIntOrDefault(value, 1); break;
            }
            }

        protected TorchCostStats() {
            super(Parser.DEFAULT, new ClassRef<>(DungeonAmountStat.class));
            loadFile("torch_cost_stats.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int colCount) {
            amounts = new int[rowCount + 1];
            costs = new int[rowCount + 1];
        }
    }

    /**
     * Maps each item type to a linked list of depth ranges where it can be found.
     */
    static class HowToGetStats extends VGOGeneralStats {
        Map<ItemType, DungeonCell> entries;

        @Override
        protected final void storeCell(Object rowKey, Object colKey, String value) {
            String id = (String) rowKey;
            // The row string may have a $ suffix to allow multiple entries for one item type.
            int suffixIndex = id.indexOf('$');
            // For example "KEY$2" becomes "KEY", so several rows can add ranges for one type.
            if (suffixIndex >= 0) {
                id = id.substring(0, suffixIndex);
            }
            ItemType type = GameHelper.enumByName(ItemType.class, id, null);
            if (type == null) {
                log.warn("Ignoring invalid ItemType in dungeon_how_to_get_stats.tab: " + id);
                return;
            }
            else if (value.isEmpty()) return;

            int upperBound, lowerBound;
            int rangeOp = value.indexOf('-');
            // A dash counts as a range only after the first character and before the last: "3-7"
            // gives bounds 3 and 7, while "-3" is parsed whole as a single value.
            if ( rangeOp > 0 && rangeOp + 1 < value.length()){
                lowerBound = ValueParser.parseInt(value.substring(0, rangeOp));
                upperBound = ValueParser.parseInt(value.substring(rangeOp + 1));
            } else {
                upperBound = lowerBound = ValueParser.parseInt(value);
            }

            // Each row adds a cell, even one that repeats an existing range.
            DungeonCell newCell = new DungeonCell(lowerBound, upperBound);
            DungeonCell current = entries.get(type);
            if (current == null){
                entries.put(type, newCell);
            } else {
                // Keep each item's entries sorted by lower bound
                DungeonCell prev = null;
                // Walks past every cell whose row is lower than the new lower bound; a cell with
                // an equal row stops the walk, so the new cell goes ahead of existing cells with
                // the same value. For example, inserting 5 into 2,5 gives 2,5(new),5(old).
                while (current != null && lowerBound > current.getRow() ){
                    prev = current;
                    current = current.next;
                }

                newCell.next = current;
                // If nothing was passed, the new cell becomes the head and must replace the map
                // entry.
                if (prev == null){
                    entries.put(type , newCell);
                } else {
                    prev.next = newCell;
                }
            }
        }
        
        HowToGetStats() {
            super(Parser.ALTERNATE, new ClassRef<>(DungeonDepthKey.class) );
            loadFile("dungeon_how_to_get_stats.tab");
        }
        
        @Override
        protected final void onParsed(int rowCount, int colCount) {
            // A fresh map on each parse, so a reload does not add to lists from earlier loads.
            entries = new HashMap<>();
        }
    }
}
