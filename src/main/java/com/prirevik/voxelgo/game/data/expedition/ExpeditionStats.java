package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.behavior.Action2;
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

public class ExpeditionStats {
    
    /**
     * All four tables load from their constructors when this class initializes, in the order
     * declared here.
     */
    private static final ExpeditionStats$NodeStats nodeStats = new ExpeditionStats$NodeStats();
    private static ExpeditionStats$DifficultyStats difficultyStats = new ExpeditionStats$DifficultyStats();
    /**
     * Keep difficultyStats declared before chestDropStats. If the drop table builds
     * DifficultyColumn defaults while loading, they call getMaxDifficulty(), which reads
     * difficultyStats and throws if it is not yet assigned.
     */
    private static ChestDropStats chestDropStats = new ChestDropStats();
    private static ExpeditionStats$RegenStats regenStats = new ExpeditionStats$RegenStats();
    
    private static final List<? extends GeneralStats<?,?>> allStats = Arrays.<GeneralStats<?, ?>>asList(nodeStats, difficultyStats, chestDropStats, regenStats);
    public static Collection<? extends GeneralStats<?,?>> getAllStats() { return allStats; }
    
    public static MapBackground getNodeEnvironment(int hazardId) {
        // Hazard ids outside the table fall back to DEFAULT instead of throwing.
        if (hazardId < 0 || hazardId >= nodeStats.environments.length) {
            return MapBackground.DEFAULT;
        }
        return nodeStats.environments[hazardId];
    }
    
    public static List<RewardDrop> rollChestRewards(PlayerContext inventory, Random rand, int difficulty, int roundIndex, EventView tracker) {
        ChestDropContext context = new ChestDropContext(inventory, roundIndex, difficulty);
        List<Action2> chestDrops;
        // Rolls on the shared drop table are serialized on its instance.
        synchronized (chestDropStats) {
            chestDrops = chestDropStats.getResult().generate(context, rand);
        }
        // The perk value is a percentage: 25 gives a factor of 1.25.
        float tokenBonus = 1f + VIPStats.getPerkValue(inventory.getPriority(), BonusType.EXPEDITION_TOKEN_BONUS) / 100f;
        List<RewardDrop> rewards = GameHelper.rollRewardsWithSource(inventory, chestDrops, false, BattleMode.EXPEDITION, tracker, 1.0f, null);
        if (tokenBonus > 1f) {
            for (RewardDrop reward : rewards) {
                if (reward.resourceType == ResourceType.EXPEDITION_TOKENS) {
                    // The compound assignment casts back to quantity's type, so an integral count
                    // is truncated: 10 tokens at 1.25 become 12.
                    reward.quantity *= tokenBonus;
                }
            }
        }
        return rewards;
    }
    
    public static int getMaxDifficulty() {
        // Slot 0 is unused, so with 5 difficulty rows the length is 6 and the maximum is 5.
        return difficultyStats.extraLevels.length - 1;
    }

    /**
     * Not bounds-checked: difficulty must be 1..getMaxDifficulty(), and 0 reads the unused zero
     * slot.
     */
    public static float getGoldMultiplier(int difficulty) {
        return difficultyStats.goldMultipliers[difficulty];
    }

    public static int getExtraLevels(int difficulty) {
        return difficultyStats.extraLevels[difficulty];
    }
    
    /**
     * Stages past the table reuse its last entry. A negative stage is not clamped and throws.
     */
    public static float getHpRegenRate(int difficulty, int stage) {
        int capped = stage;
        if (capped >= regenStats.hpRegen.length) {
            capped = regenStats.hpRegen.length - 1;
        }
        return difficultyStats.hpRegenMultipliers[difficulty] * regenStats.hpRegen[capped];
    }
    
    public static float getEnergyRegenRate(int difficulty, int stage) {
        int capped = stage;
        if (capped >= regenStats.energyRegen.length) {
            capped = regenStats.energyRegen.length - 1;
        }
        return difficultyStats.energyRegenMultipliers[difficulty] * regenStats.energyRegen[capped];
    }
    
}
