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

/**
 * Static access to crypt tuning, read from crypt_constants.tab and crypt_difficulty_stats.tab.
 */
public class CryptStats {

    static CryptStats$Constants constants;
    private static final VGOConstantStats<CryptStats$Constants> constantStats;
    private static CryptStats$DifficultyStats difficultyStats;
    private static final List<? extends GeneralStats<?, ?>> allStats;

    static {
        // Defaults are set before the loader is built. The loader's applyConstants then replaces
        // this field with the loaded instance.
        CryptStats.constants = new CryptStats$Constants();
        constantStats = new CryptConstantsLoader("crypt_constants.tab", CryptStats$Constants.class);
        CryptStats.difficultyStats = new CryptStats$DifficultyStats();
        allStats = Arrays.<GeneralStats<?, ?>>asList(CryptStats.constantStats, CryptStats.difficultyStats);
    }

    public static Collection<? extends GeneralStats<?, ?>> getStats() {
        return CryptStats.allStats;
    }

    /**
     * Returns -1 when the difficulty has no LEGION_SCALAR. Otherwise returns round(scalar ×
     * combatPower), never below MIN_LEGIONS. Example: 0.002 × 1500 gives 3; 0.002 × 500 rounds to
     * 1 and becomes 2.
     */
    public static int getLegionCount(final StarLevel starLevel, final int combatPower) {
        return (CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.LEGION_SCALAR) == null) ? -1 : Math.max(CryptStats.constants.MIN_LEGIONS, Math.round(CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.LEGION_SCALAR) * combatPower));
    }

    /**
     * Returns 1 when there is no map for the difficulty, and 0 when COMPLETION_REWARD is absent.
     * Fractions are truncated.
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
        // Skull values are truncated to whole numbers before scoring.
        final int silverSkullValue = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1 : ((int)((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SILVER_SKULL_VALUE) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SILVER_SKULL_VALUE) : 1));
        final int goldSkullValue = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1 : ((int)((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.GOLD_SKULL_VALUE) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.GOLD_SKULL_VALUE) : 1));
        final float score = CryptStats.getLegionCount(starLevel, combatPower) * (2 * silverSkullValue + goldSkullValue) + CryptStats.getCompletionReward(starLevel);
        final float scoreToTokenMultiplier = (CryptStats.difficultyStats.statsByDifficulty.get(starLevel) == null) ? 1.0f : ((CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SCORE_TO_TOKEN_MULT) != null) ? CryptStats.difficultyStats.statsByDifficulty.get(starLevel).get(CryptStatKey.SCORE_TO_TOKEN_MULT) : 1.0f);
        return Math.round(scoreToTokenMultiplier * score);
    }

    /**
     * Uses this thread's own instance from enemyGoldValueParser, so callers on different threads
     * never share one. P is set to legionIndex and the result is truncated to int.
     */
    public static int getEnemyGoldValue(final int legionIndex) {
        final Expression expr = CryptStats.constants.enemyGoldValueParser.get();
        expr.setVariable("P", legionIndex);
        return (int)expr.evaluate();
    }

    public static StarLevel getMaxDifficulty() {
        return CryptStats.difficultyStats.maxDifficulty;
    }

    /**
     * Iterates in StarLevel order. onParsed gives every StarLevel a map, so the unlock check alone
     * decides which difficulties appear.
     */
    public static List<StarLevel> getUnlockedDifficulties() {
        final List<StarLevel> result = new ArrayList<StarLevel>();
        for (final StarLevel difficulty : CryptStats.difficultyStats.statsByDifficulty.keySet()) {
            if (Unlockables.isUnlocked(Unlockable.fromActivity(BattleMode.CRYPT, difficulty), android.support.a.a_2.a.getPlayer())) {
                result.add(difficulty);
            }
        }
        return result;
    }

    public static int getHeroRefreshCost() {
        return CryptStats.constants.HERO_REFRESH_COST;
    }
}
