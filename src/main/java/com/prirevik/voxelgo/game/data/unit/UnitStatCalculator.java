package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;

/**
 * Derives unit stats from base values, item slots and the level, star, slot and count multipliers,
 * then clamps each result to the stat's range.
 */
public final class UnitStatCalculator {

    public static final StatMultiplier MULTIPLIERS = new StatMultiplier();

    /**
     * Clears the map first, so only scalingStats have entries afterwards; stats from an earlier
     * fill never survive.
     */
    public static void fillStatMap(Inventory inv, ObjectFloatMap<ItemStat> map, StatMultiplier mult) {
        map.clear();
        for (ItemStat stat : ItemStat.scalingStats) {
            map.put(stat, calculateStat(inv, stat, mult));
        }
    }

    /**
     * Calculates a stat value for the given inventory
     */
    public static float calculateStat(Inventory inv, ItemStat stat, StatMultiplier mult) {
        float val = 0;
        val += UnitStats.getBaseStat(inv.getKind(), stat);
        val += UnitStats.getStatDefault(stat);
        // only these stats scale with items, level, stars and count
        switch (stat) {
            // Multipliers are added as bonuses, not multiplied together: base 100, items 20, level
            // 1.5, star 1.2, slot 1.1 gives 20 + (1.5 + 0.2 + 0.1) * 100 = 200, then times the
            // count multiplier.
            case MAX_HP:
            case ATTACK_DAMAGE:
                // Accumulate all item stat values
                float accum = 0;
                for (ItemSlot item : inv.getSlots()) {
                    if (item != null) {
                        // Null slots add nothing; mult.value scales only item values, never the
                        // base.
                        accum += ItemStats.getValue(item.getSelected(), stat) * mult.value;
                    }
                }
                // Multiply stat by level
                float levelMultiplier = UnitStats.getLevelScalar(inv.getLevel());
                // Multiply stat by star level
                float starMultiplier = UnitStats.getPromotionScalar(inv.getRarity());
                // multiply stat by slot
                float slotMultiplier =  UnitStats.getNpcScalingMultiplier(inv.getKind(), inv.getLevel(), stat);
                // Apply all modifiers
                val = accum + (levelMultiplier - 1 + 1 + (starMultiplier - 1) + (slotMultiplier - 1)) * val;
                // Scale by count
                val *= UnitStats.getStarScalar(inv.getStars());
                break;
            // Other stats keep base plus bonus and go straight to the clamp.
            default:
                break;
        }

        // clamp between the stat's min and max
        float min = UnitStats.getStatMin(stat);
        float max = UnitStats.getStatMax(stat);
        // If min exceeds max, min wins.
        return Math.max(Math.min(val, max), min);
    }
}
