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

class RoyalTournamentStats$PromotionRewardStats extends RowGeneralStats {
    /**
     * Maps tier to division to reward. There is no position range: one reward per division.
     */
    private Map<ArenaTier, Map<Integer, PromotionReward>> rewards;

    @Override
    protected final void flushRow(Object id, Map row) {
        // An unparsable tier falls back to DEFAULT and a missing division to 0, so such rows land
        // in those buckets.
        ArenaTier tier = (ArenaTier)GameHelper.enumByName(ArenaTier.class, (String) row.get(PromotionRewardKey.TIER), ArenaTier.DEFAULT);
        int division = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.DIVISION), 0);
        Map<Integer, PromotionReward> tierMap = (Map)this.rewards.get(tier);
        if (tierMap == null) {
            tierMap = new HashMap();
            this.rewards.put(tier, tierMap);
        }
        // Rows with the same tier and division share one reward object.
        PromotionReward reward = (PromotionReward)tierMap.get(division);
        if (reward == null) {
            reward = new PromotionReward();
            tierMap.put(division, reward);
        }
        int diamonds = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.DIAMONDS), 0);
        int xpResource = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.XP_RESOURCE), 0);
        int royalTokens = ValueParser.parseIntOrDefault((String) row.get(PromotionRewardKey.ROYAL_TOKENS), 0);
    }

    RoyalTournamentStats$PromotionRewardStats() {
        super(Parser.INTEGER, new ClassRef<>(PromotionRewardKey.class));
        loadFile("royal_tournament_promotion_rewards.tab");
    }

    @Override
    protected final void onParsed(int unused1, int unused2) {
        super.onParsed(unused1, unused2);
        // Reset on each parse so an earlier load leaves nothing behind. flushRow needs this map to
        // be non-null.
        this.rewards = new EnumMap<>(ArenaTier.class);
    }
}
