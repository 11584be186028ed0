package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

class RoyalTournamentStats$PerFightRewardStats extends RowGeneralStats {
    /**
     * Maps tier to division to a map keyed by minimum position. The map is sorted so lookups can
     * take the floor entry.
     */
    Map<ArenaTier, Map<Integer, NavigableMap<Integer, PerFightReward>>> rewards;

    @Override
    protected final void flushRow(Object id, Map row) {
        // Unparsable cells fall back to the DEFAULT tier, division 0 and minimum position 0.
        ArenaTier tier = (ArenaTier) GameHelper.enumByName(ArenaTier.class, (String) row.get(PerFightRewardKey.TIER), ArenaTier.DEFAULT);
        int division = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.DIVISION), 0);
        int minRank = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.MIN_POS), 0);
        Map<Integer, NavigableMap<Integer, PerFightReward>> tierMap = (Map)this.rewards.get(tier);
        if (tierMap == null) {
            tierMap = new HashMap();
            this.rewards.put(tier, tierMap);
        }
        NavigableMap<Integer, PerFightReward> rewardMap = (NavigableMap)tierMap.get(division);
        if (rewardMap == null) {
            rewardMap = new TreeMap();
            tierMap.put(division, rewardMap);
        }
        // Rows with the same tier, division and minimum position share one reward, so a later
        // row's multiplier overwrites an earlier one.
        PerFightReward reward = (PerFightReward)rewardMap.get(minRank);
        if (reward == null) {
            reward = new PerFightReward();
            rewardMap.put(minRank, reward);
        }
        int maxRank = ValueParser.parseIntOrDefault((String) row.get(PerFightRewardKey.MAX_POS), 0);
        reward.goldMultiplier = ValueParser.parseFloatOrDefault((String) row.get(PerFightRewardKey.GOLD_MULT_FIGHT), 1f);
    }

    RoyalTournamentStats$PerFightRewardStats() {
        super(Parser.INTEGER, new ClassRef<>(PerFightRewardKey.class));
        loadFile("royal_tournament_per_fight_rewards.tab");
    }

    @Override
    protected final void onParsed(int unused1, int unused2) {
        super.onParsed(unused1, unused2);
        // Reset on each parse so rows from an earlier load do not linger. flushRow needs this map
        // to be non-null.
        this.rewards = new EnumMap<>(ArenaTier.class);
    }
}
