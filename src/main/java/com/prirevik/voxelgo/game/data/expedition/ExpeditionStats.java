/*
 * Loads the expedition data tables once, when the class is initialized, and answers static lookups
 * on them: node backgrounds, per-difficulty gold multipliers and extra levels, regeneration rates
 * and chest reward rolls. Each nested stats class allocates its arrays in onParsed and then fills
 * them cell by cell in storeCell, keyed by row number, so storeCell depends on onParsed having run
 * first. A regeneration rate combines two tables: a per-difficulty multiplier from DifficultyStats
 * times a per-stage base rate from RegenStats. All callers share the loaded tables through static
 * fields.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;

public class ExpeditionStats {
    
    private static final NodeStats nodeStats = new NodeStats();
    /**
     * Declaration order sets initialization order, and difficultyStats comes before
     * chestDropStats, whose DifficultyColumn reads getMaxDifficulty() when it builds its default
     * names.
     */
    private static DifficultyStats difficultyStats = new DifficultyStats();
    private static ChestDropStats chestDropStats = new ChestDropStats();
    private static RegenStats regenStats = new RegenStats();
    
    /**
     * Holds all four tables in one fixed-size list from Arrays.asList, in declaration order, which
     * getAllStats returns.
     */
    private static final List<? extends GeneralStats<?,?>> allStats = Arrays.<GeneralStats<?, ?>>asList(nodeStats, difficultyStats, chestDropStats, regenStats);
    public static Collection<? extends GeneralStats<?,?>> getAllStats() { return allStats; }
    
    /**
     * Ids that are negative or past the end of the table fall back to MapBackground.DEFAULT; with
     * five node rows, hazardId 5 returns DEFAULT.
     */
    public static MapBackground getNodeEnvironment(int hazardId) {
        if (hazardId < 0 || hazardId >= nodeStats.environments.length) {
            return MapBackground.DEFAULT;
        }
        return nodeStats.environments[hazardId];
    }
    
    /**
     * Rolls the chest table for the given round and difficulty, turns the drops into rewards
     * tagged with BattleMode.EXPEDITION, and then scales expedition token quantities by the
     * player's VIP bonus.
     */
    public static List<RewardDrop> rollChestRewards(PlayerContext inventory, Random rand, int difficulty, int roundIndex, EventView tracker) {
        ChestDropContext context = new ChestDropContext(inventory, roundIndex, difficulty);
        List<BehaviorAction> chestDrops;
        // The shared drop generator is used under a lock on chestDropStats, so concurrent rolls
        // run one at a time.
        synchronized (chestDropStats) {
            chestDrops = chestDropStats.getResult().generate(context, rand);
        }
        // The perk value is a percentage: a perk of 25 gives a factor of 1.25, and a perk of 0
        // gives 1.
        float tokenBonus = 1f + VIPStats.getPerkValue(inventory.getPriority(), BonusType.EXPEDITION_TOKEN_BONUS) / 100f;
        List<RewardDrop> rewards = GameHelper.rollRewardsWithSource(inventory, chestDrops, false, BattleMode.EXPEDITION, tracker, 1.0f, null);
        // The loop is skipped when the factor is 1 or less, and only EXPEDITION_TOKENS rewards are
        // scaled; at 1.25 a quantity of 8 becomes 10.
        if (tokenBonus > 1f) {
            for (RewardDrop reward : rewards) {
                if (reward.resourceType == ResourceType.EXPEDITION_TOKENS) {
                    reward.quantity *= tokenBonus;
                }
            }
        }
        return rewards;
    }
    
    /**
     * The difficulty arrays have one slot per row plus slot 0, so their length minus one equals
     * the row count; three rows give a max of 3.
     */
    public static int getMaxDifficulty() {
        return difficultyStats.extraLevels.length - 1;
    }

    /**
     * Like getExtraLevels, this does no clamping: difficulty must lie within 0..getMaxDifficulty()
     * or the array access throws.
     */
    public static float getGoldMultiplier(int difficulty) {
        return difficultyStats.goldMultipliers[difficulty];
    }

    public static int getExtraLevels(int difficulty) {
        return difficultyStats.extraLevels[difficulty];
    }
    
    /**
     * Stages past the last regen row reuse that row: with hpRegen of length 6, stage 9 reads
     * hpRegen[5], and the result is that rate times the difficulty's HP multiplier. Negative
     * stages and out-of-range difficulties are not clamped.
     */
    public static float getHpRegenRate(int difficulty, int stage) {
        int capped = stage;
        if (capped >= regenStats.hpRegen.length) {
            capped = regenStats.hpRegen.length - 1;
        }
        return difficultyStats.hpRegenMultipliers[difficulty] * regenStats.hpRegen[capped];
    }
    
    /**
     * Uses the same capping as getHpRegenRate, applied to the energy tables.
     */
    public static float getEnergyRegenRate(int difficulty, int stage) {
        int capped = stage;
        if (capped >= regenStats.energyRegen.length) {
            capped = regenStats.energyRegen.length - 1;
        }
        return difficultyStats.energyRegenMultipliers[difficulty] * regenStats.energyRegen[capped];
    }

    public static class DifficultyStats extends VGOGeneralStats<Integer, DifficultyField> {
        int[] extraLevels;
        float[] goldMultipliers;
        float[] hpRegenMultipliers;
        float[] energyRegenMultipliers;

        public DifficultyStats() {
            super(Parser.INSTANCE, new ClassRef<DifficultyField>(DifficultyField.class));
            this.loadFile("expeditionDifficultyStats.tab");
        }

        /**
         * Each array gets one extra slot so that row keys up to numLines index directly, with no
         * shift.
         */
        @Override
        protected final void onParsed(int numLines, int numColumns) {
            this.extraLevels = new int[numLines + 1];//note there is no difficulty 0
            this.goldMultipliers = new float[numLines + 1];
            this.hpRegenMultipliers = new float[numLines + 1];
            this.energyRegenMultipliers = new float[numLines + 1];
        }

        @Override
        protected final void storeCell(Integer line, DifficultyField column, String value) {
            // Each cell goes into its column's array at the row's index; a malformed number throws
            // NumberFormatException from parseInt or parseFloat.
            int index = (Integer) line;
            switch ((DifficultyField) column) {
            case EXTRA_LEVELS: {
                this.extraLevels[index] = Integer.parseInt(value);
                break;
            }
            case GOLD_MULT: {
                this.goldMultipliers[index] = Float.parseFloat(value);
                break;
            }
            case HP_REGEN_MULT: {
                this.hpRegenMultipliers[index] = Float.parseFloat(value);
                break;
            }
            case ENERGY_REGEN_MULT: {
                this.energyRegenMultipliers[index] = Float.parseFloat(value);
                break;
            }
            }
        }
    }

    /**
     * Per-node data from expeditionNodes.tab; unlike the other tables, its arrays are exactly
     * numLines long, so row keys run from 0 to numLines - 1.
     */
    public static class NodeStats extends VGOGeneralStats<Integer, NodeField> {
        private int[] numItems;
        private org.fennetec.Expression[] goldAmounts;

        protected MapBackground[] environments;

        public NodeStats() {
            super(Parser.INSTANCE, new ClassRef<NodeField>(NodeField.class));
            this.loadFile("expeditionNodes.tab");
        }

        @Override
        protected final void onParsed(int numLines, int numColumns) {
            this.numItems = new int[numLines];
            this.goldAmounts = new org.fennetec.Expression[numLines];
            this.environments = new MapBackground[numLines];
        }

        @Override
        protected final void storeCell(Integer line, NodeField column, String value) {
            int index = (Integer) line;
            switch ((NodeField) column) {
            case GOLD: {
                // Each gold cell is kept as an Expression built from the raw cell text.
                this.goldAmounts[index] = new org.fennetec.Expression(value);
                break;
            }
            case NUM_ITEMS: {
                // Passes 1 as the default item count for this cell.
                this.numItems[index] = ValueParser.parseIntOrDefault(value, 1);
                break;
            }
            case ENVIRONMENT: {
                // Enum valueOf needs the exact constant name and throws IllegalArgumentException
                // for any other text.
                this.environments[index] = MapBackground.valueOf(value);
                break;
            }
            }
        }
    }

    /**
     * Base regeneration rates per stage, with arrays sized numLevels + 1 like DifficultyStats; the
     * getters cap the stage index at the last slot.
     */
    public static class RegenStats extends VGOGeneralStats<Integer, RegenField> {
        float[] hpRegen;
        float[] energyRegen;

        public RegenStats() {
            super(Parser.INSTANCE, new ClassRef<RegenField>(RegenField.class));
            this.loadFile("expeditionRegenStats.tab");
        }

        @Override
        protected final void onParsed(int numLevels, int numColumns) {
            this.hpRegen = new float[numLevels + 1];
            this.energyRegen = new float[numLevels + 1];
        }

        @Override
        protected final void storeCell(Integer line, RegenField column, String value) {
            int index = (Integer) line;
            switch ((RegenField) column) {
            case HP_REGEN: {
                this.hpRegen[index] = Float.parseFloat(value);
                break;
            }
            case ENERGY_REGEN: {
                this.energyRegen[index] = Float.parseFloat(value);
                break;
            }
            }
        }
    }
}
