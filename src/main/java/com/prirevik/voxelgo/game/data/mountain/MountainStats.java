/*
 * Builds the static data for the two mountain battle modes, caves and summit, once when the class
 * initializes. The static block fills each mode's valid-level set, creates both mode stats
 * objects, loads the hero-xp and reset-cost tables, and then gathers every table loader into the
 * list that getGeneralStats returns. Both tables are parsed into maps keyed by BattleMode, with
 * each MountainArea header translated to its mode. The mode stats query these maps through
 * getMinLevel and getEnergyCost, and they create MountainBattle runs.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.StarLevel;
import java.util.HashMap;
import java.util.Map;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.data.BasicDifficultyModeStats;
import com.prirevik.voxelgo.game.data.DifficultyModeRun;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import java.util.Locale;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.Parser;
import org.apache.commons.logging.Log;

public class MountainStats {
    /**
     * Used only to build modeIds; an EnumSet iterates in BattleMode declaration order, so modeIds
     * follows that order rather than the order of modeStats.
     */
    private static Set<BattleMode> modeSet;
    static final IntSet cavesLevels = new IntSet();
    static final IntSet summitLevels;
    public static final MountainModeStats cavesStats;
    public static final MountainModeStats summitStats;
    public static final List<MountainModeStats> modeStats;
    public static final List<BattleMode> modeIds;
    static final MountainHeroXpStats heroXpStats;
    static final MountainResetCostStats resetCostStats;
    private static final List<? extends GeneralStats<?, ?>> generalStats;

    static {
        summitLevels = new IntSet();
        // Levels 1 to 7 are split between the sets, and level 1 goes into both.
        cavesLevels.add(1);
        summitLevels.add(1);
        summitLevels.add(2);
        cavesLevels.add(3);
        summitLevels.add(4);
        cavesLevels.add(5);
        summitLevels.add(6);
        cavesLevels.add(7);
        cavesStats = new MountainCavesStats(BattleMode.MOUNTAIN_CAVES, "mountain_caves", "mountain_caves_reset", BattleType.MOUNTAIN_CAVES, AttackType.MOUNTAIN_CAVES_ATTACK);
        summitStats = new MountainSummitStats(BattleMode.MOUNTAIN_SUMMIT, "mountain_summit", "mountain_caves_reset", BattleType.MOUNTAIN_SUMMIT, AttackType.MOUNTAIN_SUMMIT_ATTACK);
        modeStats = Collections.unmodifiableList(Arrays.asList(new MountainModeStats[] { cavesStats,
                summitStats }));
        modeSet = Collections.unmodifiableSet(EnumSet.of(BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT));
        modeIds = Collections.unmodifiableList(new ArrayList<BattleMode>(MountainStats.modeSet));
        heroXpStats = new MountainHeroXpStats();
        resetCostStats = new MountainResetCostStats();
        // Built last because it reads the lineup and drop stats of both modes and the two loaders
        // created just above, none of which may still be null here.
        generalStats = Collections.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(new GeneralStats[] { MountainStats.cavesStats.getLineupStats(), MountainStats.cavesStats.getDropStats(), MountainStats.summitStats.getLineupStats(), MountainStats.summitStats.getDropStats(), MountainStats.heroXpStats, MountainStats.resetCostStats }));
    }

    /** The modes under the names the mode helper uses. */
    public static final MountainModeStats caves = cavesStats;
    /**
     * Like caves, these read fields assigned in the static block, which runs first because it
     * comes before them in the source.
     */
    public static final MountainModeStats summit = summitStats;
    public static final List<MountainModeStats> modes = modeStats;

    public static Collection<? extends GeneralStats<?, ?>> getGeneralStats() {
        return generalStats;
    }

    /**
     * Parses mountain_hero_xp_stats.tab into one int array per battle mode, indexed by hero star
     * ordinal.
     */
    static class MountainHeroXpStats extends VGOGeneralStats<StarLevel, MountainArea> {
        private Map<BattleMode, int[]> xpByMode;

        @Override
        protected final void storeCell(final StarLevel heroStar, final MountainArea area, final String heroXpString) {
            // The array is created the first time an area's mode is seen and is sized to every
            // StarLevel, so any star fits; stars that have no cell stay at 0.
            int[] heroXp = xpByMode.get(area.getMode());
            if (heroXp == null) {
                heroXp = new int[StarLevel.getValues().length];
                xpByMode.put(area.getMode(), heroXp);
            }
            heroXp[heroStar.ordinal()] = ValueParser.parseInt(heroXpString);
        }

        protected MountainHeroXpStats() {
            super(new ClassRef<>(StarLevel.class), new ClassRef<>(MountainArea.class));
            this.loadFile("mountain_hero_xp_stats.tab");
        }

        @Override
        protected final void onParsed(final int colHeaderCount, final int rowHeaderCount) {
            // This is the only place xpByMode is created, so storeCell and getXp both depend on it
            // having run.
            this.xpByMode = new HashMap<BattleMode, int[]>();
        }

        public final int getXp(final BattleMode mode, final StarLevel heroStar) {
            final int[] heroXp = this.xpByMode.get(mode);
            // A mode that has no parsed cells yields 0 for every star.
            return (heroXp == null) ? 0 : heroXp[heroStar.ordinal()];
        }
    }

    /**
     * Shared base for both mountain modes; table names come from the mode name in lower case, so
     * MOUNTAIN_CAVES gives mountain_caves_lineups.tab and mountain_caves_drops.tab, and Locale.US
     * keeps that result the same under any default locale.
     */
    public static class MountainModeStats extends BasicDifficultyModeStats {
        public MountainModeStats(final BattleMode battleMode, final String modeNameKey, final String modeDescKey, final BattleType battleType, final AttackType attackType) {
            super(battleMode, modeNameKey, modeDescKey, battleType, attackType, BonusType.RAID_MOUNTAIN, BonusType.MOUNTAIN_COOLDOWN, BonusType.MOUNTAIN_RESETS, battleMode.name().toLowerCase(Locale.US) + "_lineups.tab", battleMode.name().toLowerCase(Locale.US) + "_drops.tab", MountainStats.class);
        }

        @Override
        public final int getMinLevel(final StarLevel heroStar) {
            // The minimum level is the hero-xp table value for this mode and star, so it is 0 when
            // the table has nothing for the mode.
            return MountainStats.heroXpStats.getXp(this.getModeType(), heroStar);
        }

        @Override
        public final int getEnergyCost(final int userLevel) {
            return MountainStats.resetCostStats.getCost(this.getModeType(), userLevel);
        }

        @Override
        public final String getSubtitle() {
            return "mountain_any";
        }

        @Override
        public final DifficultyModeRun createRunInstance(final PlayerContext player, final StarLevel level, EventView event) {
            // This object is passed twice: as the mountain mode the battle reads for its scale,
            // and as the difficulty stats the base run uses.
            return new MountainBattle(this, this, player, level, true, event);
        }

        @Override
        public final DifficultyModeRewards createRun(final PlayerContext player, final StarLevel level, EventView event) {
            // Returns the same MountainBattle that createRunInstance builds.
            return this.createRunInstance(player, level, event);
        }

        /** getModeType under the name the mode helper uses. */
        public final BattleMode getMode() {
            return this.getModeType();
        }
    }

    /**
     * Parses mountain_reset_cost_stats.tab into one cost array per battle mode, indexed by user
     * level.
     */
    static class MountainResetCostStats extends VGOGeneralStats<Integer, MountainArea> {
        private static final Log log;
        private int rowCount;
        private Map<BattleMode, int[]> costsByMode;

        @Override
        protected final void storeCell(final Integer userLevel, final MountainArea area, final String costString) {
            // Any level at or past rowCount is logged and dropped; for example, with rowCount 10 a
            // level of 12 is skipped.
            if (userLevel >= this.rowCount) {
                MountainResetCostStats.log.warn("Unexpected row header in challenges_reset_cost_stats.tab: " + userLevel + " must be less than " + this.rowCount);
                return;
            }
            int[] costs = this.costsByMode.get(area.getMode());
            if (costs == null) {
                // Arrays are sized to rowCount, so levels that have no cell cost 0.
                costs = new int[this.rowCount];
                this.costsByMode.put(area.getMode(), costs);
            }
            costs[userLevel] = ValueParser.parseInt(costString);
        }

        public MountainResetCostStats() {
            super(Parser.INTEGER, new ClassRef<>(MountainArea.class));
            this.loadFile("mountain_reset_cost_stats.tab");
        }

        @Override
        protected final void onParsed(final int colHeaderCount, final int rowHeaderCount) {
            this.costsByMode = new HashMap<BattleMode, int[]>();
            // rowCount is taken from colHeaderCount and sizes every mode's cost array; storeCell
            // needs it set before any cell is stored.
            this.rowCount = colHeaderCount;
        }

        public final int getCost(final BattleMode mode, final int userLevel) {
            // A mode with no parsed cells, or a negative level, costs 0; with 5 rows, for example,
            // level 9 reads costs[4].
            final int[] costs = this.costsByMode.get(mode);
            // Levels past the end of the table use the last row's cost.
            return (costs == null || userLevel < 0) ? 0 : costs[(userLevel >= costs.length) ? (costs.length - 1) : userLevel];
        }

        static {
            log = CallerLogFactory.getLog();
        }
    }
}
