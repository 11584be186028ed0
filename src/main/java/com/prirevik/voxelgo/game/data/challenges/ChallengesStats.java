/*
 * Loads challenge-mode configuration from tab files when the class initializes: one
 * ChallengesModeStats for each of finesse, focus and fury, a minimum hero XP table per star level
 * and mode, and a reset energy-cost table per reset count and mode. The mode stats answer
 * getMinLevel and getEnergyCost by passing getModeType() to the two shared tables. Both tables
 * have ChallengeMode column headers, which are turned into BattleMode keys as cells are stored.
 * getAllStats exposes each mode's lineup and drop stats plus both tables as one fixed list.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.BasicDifficultyModeStats;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ChallengesStats {

    /**
     * Valid level ids per mode, read by the subclasses' getValidLevels; after the static block
     * they hold finesse {1,2,5}, focus {1,3,6} and fury {1,4,7}, so level 1 is valid in all three.
     */
    static final IntSet finesseIds = new IntSet();
    static final IntSet focusIds = new IntSet();
    static final IntSet furyIds = new IntSet();

    public static final ChallengesModeStats finesse;
    public static final ChallengesModeStats focus;
    public static final ChallengesModeStats fury;

    private static Set<BattleMode> modes;
    public static final List<BattleMode> modeList;

    static final ChallengesHeroXpStats heroXpStats;
    static final ChallengesResetCostStats resetCostStats;
    private static final List<? extends GeneralStats<?, ?>> allStats;

    static {
        // Each loop runs only for i = 1, adding level 1 to every set; raising the upper bound
        // would add a range of levels shared by all modes.
        for (int i = 1; i <= 1; i++) finesseIds.add(i);
        for (int i = 1; i <= 1; i++) focusIds.add(i);
        for (int i = 1; i <= 1; i++) furyIds.add(i);

        finesseIds.add(2);
        focusIds.add(3);
        furyIds.add(4);

        finesseIds.add(5);
        focusIds.add(6);
        furyIds.add(7);

        // The string arguments go to BasicDifficultyModeStats as the xp and gold names; the lineup
        // and drop file names are derived from the BattleMode in the ChallengesModeStats
        // constructor.
        finesse = new ChallengesFinesseStats(BattleMode.CHALLENGES_FINESSE, "challenges_finesse", "challenges_finesse_reset", BattleType.CHALLENGES_FINESSE, AttackType.CHALLENGES_FINESSE_ATTACK);
        focus = new ChallengesFocusStats(BattleMode.CHALLENGES_FOCUS, "challenges_focus", "challenges_focus_reset", BattleType.CHALLENGES_FOCUS, AttackType.CHALLENGES_FOCUS_ATTACK);
        fury = new ChallengesFuryStats(BattleMode.CHALLENGES_FURY, "challenges_fury", "challenges_fury_reset", BattleType.CHALLENGES_FURY, AttackType.CHALLENGES_FURY_ATTACK);
        List<ChallengesModeStats> l = Collections.unmodifiableList(Arrays.asList(finesse, focus, fury));
        // EnumSet iterates in BattleMode declaration order, so modeList follows that order rather
        // than the order written here.
        modes = Collections.unmodifiableSet(EnumSet.of(BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS, BattleMode.CHALLENGES_FURY));
        modeList = Collections.unmodifiableList(new ArrayList<BattleMode>(modes));

        // getMinLevel and getEnergyCost read these two fields at call time, so they are null, and
        // those methods unusable, until this point of the static block has run.
        heroXpStats = new ChallengesHeroXpStats();
        resetCostStats = new ChallengesResetCostStats();

        // Lineup and drop stats come from the mode objects built above, so this list can only be
        // built after them.
        allStats = Collections.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(finesse.getLineupStats(), finesse.getDropStats(), focus.getLineupStats(),
                focus.getDropStats(), fury.getLineupStats(), fury.getDropStats(), heroXpStats, resetCostStats));
    }

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    /**
     * Shared base for the challenge modes; the shown subclasses override only getValidLevels.
     */
    public static class ChallengesModeStats extends BasicDifficultyModeStats {

        public ChallengesModeStats(BattleMode challenge, String xpName, String goldName, BattleType lineupType, AttackType lineupAttackType) {
            // Table file names come from the lower-cased mode name, e.g. CHALLENGES_FOCUS gives
            // challenges_focus_lineups.tab and challenges_focus_drops.tab; Locale.US keeps the
            // lower-casing stable on locales with special case rules.
            super(challenge, xpName, goldName, lineupType, lineupAttackType, BonusType.RAID_CHALLENGES, BonusType.CHALLENGES_COOLDOWN, BonusType.CHALLENGE_RESETS, challenge.name().toLowerCase(Locale.US) + "_lineups.tab", challenge.name().toLowerCase(Locale.US) + "_drops.tab", ChallengesStats.class);
        }

        @Override
        public final int getMinLevel(StarLevel level) {
            // The minimum for a star tier is this mode's value from challenges_hero_xp_stats.tab,
            // or 0 if the mode has no column.
            return heroXpStats.getXp(getModeType(), level);
        }

        @Override
        public final int getEnergyCost(int resetsUsed) {
            // Energy cost looked up by resets already used; counts past the table repeat the last
            // row, and negative counts cost 0.
            return resetCostStats.getCost(getModeType(), resetsUsed);
        }

        @Override
        public final String getSubtitle() {

            // The same subtitle key is returned for every challenge mode.
            return "challenges_any";
        }

    }

    /**
     * Grid of StarLevel rows by ChallengeMode columns, parsed once from its file when constructed.
     */
    static class ChallengesHeroXpStats extends VGOGeneralStats {
        protected ChallengesHeroXpStats() {
            super(new ClassRef<>(StarLevel.class), new ClassRef<>(ChallengeMode.class));
            loadFile("challenges_hero_xp_stats.tab");
        }

        /**
         * One array per BattleMode, indexed by StarLevel ordinal.
         */
        private Map<BattleMode, int[]> xpByHero;

        @Override
        protected final void onParsed(int keyCount, int valueCount) {
            // storeCell reads this map without a null check, so the loader must call onParsed
            // before storing cells; each call discards earlier data.
            xpByHero = new HashMap<>();
        }

        @Override
        protected final void storeCell(Object rowHeader, Object colHeader, String value) {
            StarLevel starLevel = (StarLevel) rowHeader;
            ChallengeMode challenge = (ChallengeMode) colHeader;

            int[] xpList = xpByHero.get(challenge.getMode());

            if (xpList == null) {
                // Sized for every StarLevel, so star levels with no row in the file read as 0.
                xpList = new int[StarLevel.getValues().length];
                xpByHero.put(challenge.getMode(), xpList);
            }

            xpList[starLevel.ordinal()] = ValueParser.parseInt(value);
        }

        public final int getXp(BattleMode mode, StarLevel level) {
            int[] found = xpByHero.get(mode);
            // An unknown mode returns 0 instead of throwing.
            return found == null ? 0 : found[level.ordinal()];
        }
    }

    /**
     * Grid of integer reset-count rows by ChallengeMode columns, each mode's costs stored in an
     * array indexed by the row number.
     */
    static class ChallengesResetCostStats extends VGOGeneralStats {
        private static final Log LOG = CallerLogFactory.getLog();

        public ChallengesResetCostStats() {
            super(Parser.INTEGER, new ClassRef<>(ChallengeMode.class));
            loadFile("challenges_reset_cost_stats.tab");
        }

        private Map<BattleMode, int[]> costsByMode;
        private int maxRows;

        @Override
        protected final void onParsed(int keyCount,
                                      int valueCount) {
            costsByMode = new HashMap<>();
            // The row count sizes every mode's array, so row headers must run 0 to keyCount - 1 to
            // fill it.
            maxRows = keyCount;
        }

        @Override
        protected final void storeCell(Object rowHeader,
                                        Object colHeader,
                                        String value) {
            Integer index = (Integer) rowHeader;
            ChallengeMode challenge = (ChallengeMode) colHeader;

            // A header at or above the row count would overflow the array, so it is logged and its
            // cell skipped; e.g. rows numbered 1, 2, 3 drop row 3 and leave index 0 at 0.
            if (index >= maxRows) {
                LOG.warn("Unexpected row header in challenges_reset_cost_stats.tab: " + index + " must be less than " + maxRows);
                return;
            }

            int[] costList = costsByMode.get(challenge.getMode());

            if (costList == null) {
                costList = new int[maxRows];
                costsByMode.put(challenge.getMode(), costList);
            }

            costList[index] = ValueParser.parseInt(value);

        }

        public final int getCost(BattleMode mode, int index) {
            int[] myCosts = costsByMode.get(mode);
            // No data for the mode, or a negative reset count, costs 0.
            if (myCosts == null || index < 0) {
                return 0;
            }

            // cap at the last index in costs
            if (index >= myCosts.length) {
                index = myCosts.length - 1;
            }

            // E.g. with costs {0, 5, 10}, index 1 gives 5, and index 7 is capped to 2 and gives
            // 10.
            return myCosts[index];
        }
    }
}
