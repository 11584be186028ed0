/*
 * Serves crypt-mode numbers: legion counts, completion rewards, token payouts, enemy gold per
 * legion and hero refresh cost. Two tables feed it. A constants table's loader swaps in a new
 * Constants, and a difficulty table stores one float per StarLevel and CryptStatKey. Both are
 * created in the static initializer, and getStats returns them together. calculateTokens builds on
 * getLegionCount and getCompletionReward, so changing either changes payouts.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.fennetec.Expression;
import com.prirevik.common.stats.StatValueField;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import java.util.EnumMap;

public class CryptStats {

    /**
     * Holds the defaults until CryptConstantsLoader replaces it; it is package-private so the
     * loader can write it.
     */
    static Constants constants;
    private static final VGOConstantStats<Constants> constantStats;
    private static DifficultyStats difficultyStats;
    private static final List<? extends GeneralStats<?, ?>> allStats;

    static {
        // Defaults are assigned before the loader is built, so constants is non-null before any
        // replacement.
        CryptStats.constants = new Constants();
        constantStats = new CryptConstantsLoader("crypt_constants.tab", Constants.class);
        CryptStats.difficultyStats = new DifficultyStats();
        allStats = Arrays.<GeneralStats<?, ?>>asList(CryptStats.constantStats, CryptStats.difficultyStats);
    }

    public static Collection<? extends GeneralStats<?, ?>> getStats() {
        return CryptStats.allStats;
    }

    /**
     * Returns -1 when the level has no LEGION_SCALAR. Otherwise it rounds scalar × combatPower and
     * raises the result to at least MIN_LEGIONS. Example: scalar 0.02 with combatPower 300 gives
     * 6, and with 50 gives 1, raised to 2.
     */
    public static int getLegionCount(final StarLevel starLevel, final int combatPower) {
        return (CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.LEGION_SCALAR) == null) ? -1 : Math.max(CryptStats.constants.MIN_LEGIONS, Math.round(CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.LEGION_SCALAR) * combatPower));
    }

    /**
     * Truncates the stored float to int; a missing COMPLETION_REWARD gives 0, and a missing level
     * map gives 1.
     */
    public static int getCompletionReward(final StarLevel starLevel) {
        final Map<CryptStatKey, Float> stats = CryptStats.difficultyStats.statsByDifficulty.get(starLevel);
        return (stats == null) ? 1 : ((int)((stats.get(CryptStatKey.COMPLETION_REWARD) != null) ? stats.get(CryptStatKey.COMPLETION_REWARD) : 0));
    }

    /**
     * Returns -1 unless both skull values and the legion scalar exist. Score is legions × (2 × silver + gold) +
     * completion reward, times SCORE_TO_TOKEN_MULT (1 if absent), then rounded. Example: 3 × (2×2
     * + 5) + 10 = 37, and 37 × 1.5 = 55.5 rounds to 56.
     */
    public static int calculateTokens(final StarLevel starLevel, final int combatPower) {
        final Map<CryptStatKey, Float> stats = CryptStats.difficultyStats.statsByDifficulty.get(starLevel);
        if (stats == null || stats.get(CryptStatKey.GOLD_SKULL_VALUE) == null || stats.get(CryptStatKey.SILVER_SKULL_VALUE) == null || stats.get(CryptStatKey.LEGION_SCALAR) == null) {
            return -1;
        }
        // Skull values are truncated to int before scoring, so 2.9 counts as 2.
        final int silverSkullValue = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1 : ((int)((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SILVER_SKULL_VALUE) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SILVER_SKULL_VALUE) : 1));
        final int goldSkullValue = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1 : ((int)((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.GOLD_SKULL_VALUE) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.GOLD_SKULL_VALUE) : 1));
        // The guard above ensured LEGION_SCALAR exists, so getLegionCount cannot return -1 here.
        final float score = CryptStats.getLegionCount(starLevel, combatPower) * (2 * silverSkullValue + goldSkullValue) + CryptStats.getCompletionReward(starLevel);
        final float scoreToTokenMultiplier = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1.0f : ((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SCORE_TO_TOKEN_MULT) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SCORE_TO_TOKEN_MULT) : 1.0f);
        return Math.round(scoreToTokenMultiplier * score);
    }

    /**
     * Each thread gets its own Expression, so setting P here cannot disturb another thread's
     * evaluation; the result is truncated to int.
     */
    public static int getEnemyGoldValue(final int legionIndex) {
        final Expression expr = CryptStats.constants.enemyGoldValueParser.get();
        expr.setVariable("P", legionIndex);
        return (int)expr.evaluate();
    }

    /**
     * Stays ONE unless a stored cell belongs to a higher level.
     */
    public static StarLevel getMaxDifficulty() {
        return CryptStats.difficultyStats.maxDifficulty;
    }

    /**
     * Iterates an EnumMap key set, so results come in StarLevel order. onParsed adds every level
     * as a key, so a level with no table row is still returned if unlocked.
     */
    public static List<StarLevel> getUnlockedDifficulties() {
        final List<StarLevel> result = new ArrayList<StarLevel>();
        for (final StarLevel difficulty : CryptStats.difficultyStats.statsByDifficulty.keySet()) {
            if (Unlockables.isUnlocked(Unlockable.fromActivity(BattleMode.CRYPT, difficulty), com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                result.add(difficulty);
            }
        }
        return result;
    }

    public static int getHeroRefreshCost() {
        return CryptStats.constants.HERO_REFRESH_COST;
    }

    public static class Constants
    {
        String ENEMY_GOLD_VALUE;
        int MIN_LEGIONS;
        int HERO_REFRESH_COST;
        /**
         * Its parser reads ENEMY_GOLD_VALUE from this same object, lazily and once per thread.
         */
        @StatValueField
        ThreadLocal<Expression> enemyGoldValueParser;

        public Constants() {
            this.ENEMY_GOLD_VALUE = "2P";
            this.MIN_LEGIONS = 2;
            this.HERO_REFRESH_COST = 50;
            this.enemyGoldValueParser = new EnemyGoldParserLocal(this);
        }
    }

    public static class DifficultyStats extends VGOGeneralStats<StarLevel, CryptStatKey>{
        protected StarLevel maxDifficulty;
        protected Map<StarLevel, Map<CryptStatKey, Float>> statsByDifficulty;

        /**
         * Parses the cell with 1.0 as the fallback and raises maxDifficulty for a higher level.
         * The added 1 on both sides cancels, so this compares plain ordinals.
         */
        @Override
        protected final void storeCell(final StarLevel starLevel, final CryptStatKey key, final String value) {
            this.statsByDifficulty.get(starLevel).put(key, ValueParser.parseFloatOrDefault(value, 1.0f));
            if (1 + starLevel.ordinal() > 1 + this.maxDifficulty.ordinal()) {
                this.maxDifficulty = starLevel;
            }
        }

        /**
         * Missing rows for levels with ordinal 5 or more are not logged; lower levels go to the
         * base logger.
         */
        @Override
        protected final void logMissingRow(final String value, final StarLevel starLevel) {
            // Only the first five difficulties are loaded
            if (1 + starLevel.ordinal() < 6) {
                super.logMissingRow(value, starLevel);
            }
        }

        /**
         * Loads the table during construction, so the maps are filled while CryptStats runs its
         * static setup.
         */
        public DifficultyStats() {
            super(new ClassRef<StarLevel>(StarLevel.class), new ClassRef<CryptStatKey>(CryptStatKey.class));
            this.loadFile("crypt_difficulty_stats.tab");
        }

        /**
         * Resets maxDifficulty and gives every StarLevel an empty map. storeCell and the
         * CryptStats getters call get on these maps without null checks.
         */
        @Override
        protected final void onParsed(final int n, final int n2) {
            this.maxDifficulty = StarLevel.ONE;
            this.statsByDifficulty = new EnumMap<StarLevel, Map<CryptStatKey, Float>>(
                    StarLevel.class);
            for (final StarLevel difficulty : StarLevel.values()) {
                this.statsByDifficulty.put(difficulty, new EnumMap<CryptStatKey, Float>(CryptStatKey.class));
            }
        }
    }
}
