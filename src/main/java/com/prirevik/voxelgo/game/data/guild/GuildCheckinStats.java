/*
 * Loads the guild check-in reward table at class initialization and answers lookups by tier: the
 * guild influence a tier grants and the individual reward that comes with it. RewardStats collects
 * cells into a sorted influence map and a reward map. After parsing, every reward tier that lacks
 * an influence entry gets one of 0, so the influence key set lists every tier. Lookups for unknown
 * tiers return 0 influence or an empty RewardDrop rather than null.
 */
package com.prirevik.voxelgo.game.data.guild;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NavigableSet;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class GuildCheckinStats {
    private static RewardStats rewardStats = new RewardStats();
    private static final List<? extends VGOGeneralStats<?, ?>> rewardStatsList = Arrays.asList(rewardStats);

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return rewardStatsList;
    }
    
    /**
     * Returns a live ascending view of the influence map's keys, not a copy.
     */
    public static NavigableSet<Integer> getRewardKeys() {
        return rewardStats.guildInfluence.navigableKeySet();
    }
    
    /**
     * A known tier returns the stored RewardDrop itself, so any change the caller makes alters the
     * table; an unknown tier gets a new empty RewardDrop on each call.
     */
    public static RewardDrop getReward(int tier) {
        RewardDrop reward = rewardStats.rewards.get(tier);
        if (reward == null) {
            reward = new RewardDrop();
        }
        return reward;
    }
    
    public static int getGuildInfluence(int tier) {
        Integer result = rewardStats.guildInfluence.get(tier);
        if (result == null) {
            result = 0;
        }
        return result;
    }

    public static class RewardStats extends VGOGeneralStats<Integer, RewardField> {
        TreeMap<Integer, Integer> guildInfluence;
        Map<Integer, RewardDrop> rewards;

        public RewardStats() {
            super(Parser.INSTANCE, new ClassRef<RewardField>(RewardField.class));
            this.loadFile("guild_checkin_rewards.tab");
        }

        @Override
        protected final void onParsed(int numXP, int numLevels) {
            this.guildInfluence = new TreeMap<>();
            this.rewards = new HashMap<>();
        }

        @Override
        protected final void onParseComplete() {
            // Tiers that have a reward but no influence cell get 0 here, so they still appear in
            // getRewardKeys.
            for (Integer index : this.rewards.keySet()) {
                if (!this.guildInfluence.containsKey(index)) {
                    this.guildInfluence.put(index, 0);
                }
            }
        }

        @Override
        protected final void storeCell(Integer line, RewardField column, String value) {
            int index = (Integer) line;
            switch ((RewardField) column) {
            case GUILD_INFLUENCE: {
                this.guildInfluence.put(index, ValueParser.parseInt(value));
                break;
            }
            case INDIVIDUAL_TYPE: {
                // The type and quantity columns each create the tier's RewardDrop when it is
                // absent, so either column may be stored first.
                RewardDrop reward = this.rewards.get(index);
                if (reward == null) {
                    reward = new RewardDrop();
                    this.rewards.put(index, reward);
                }
                // One cell names either a resource or an item: it is matched against both enums,
                // each with its own DEFAULT passed as the fallback.
                reward.resourceType = GameHelper.enumByName(ResourceType.class, value, ResourceType.DEFAULT);
                reward.itemType = GameHelper.enumByName(ItemType.class, value, ItemType.DEFAULT);
                break;
            }
            case INDIVIDUAL_QTY: {
                RewardDrop reward = this.rewards.get(index);
                if (reward == null) {
                    reward = new RewardDrop();
                    this.rewards.put(index, reward);
                }
                reward.quantity = ValueParser.parseInt(value);
                break;
            }
            default:
                break;
            }
        }
    }
}
