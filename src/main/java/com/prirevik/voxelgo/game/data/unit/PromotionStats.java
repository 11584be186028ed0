/*
 * Loads the promotion scalar and promote cost for each ItemRarity from promotionstats.tab.
 * UnitStats.getPromotionScalar and getPromoteCost read them and log an error and return 0 when a
 * rarity has no entry.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loads stats for the hero promotion process
 */
class PromotionStats extends VGOGeneralStats<ItemRarity, PromotionParam> {
    protected Map<ItemRarity, Float> promotionScalars;
    protected Map<ItemRarity, Integer> promoteCosts;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.promotionScalars = new EnumMap<ItemRarity, Float>(ItemRarity.class);
        this.promoteCosts = new EnumMap<ItemRarity, Integer>(ItemRarity.class);
    }

    @Override
    protected final void logMissingRow(String rowString, ItemRarity rarity) {
        // DEFAULT and WHITE rows may be absent without a report; any other rarity missing a row is
        // passed to the base class's logMissingRow.
        if (rarity == ItemRarity.DEFAULT || rarity == ItemRarity.WHITE) {
            return;
        }
        super.logMissingRow(rowString, rarity);
    }

    @Override
    protected final void storeCell(ItemRarity rarity, PromotionParam operationType, String value) {
        switch (operationType) {
        case PROMOTION_SCALAR:
            // The scalar's parse fallback is 1 and the cost's is 0, so an unparsable cell gives a
            // neutral scalar and a zero cost.
            this.promotionScalars.put(rarity, Float.valueOf(ValueParser.parseFloatOrDefault(value, 1)));
            break;
        case PROMOTE_COST:
            this.promoteCosts.put(rarity, Integer.valueOf(ValueParser.parseIntOrDefault(value, 0)));
        }
    }

    protected PromotionStats() {
        super(new ClassRef<>(ItemRarity.class), new ClassRef<>(PromotionParam.class));
        this.loadFile("promotionstats.tab");
    }
}
