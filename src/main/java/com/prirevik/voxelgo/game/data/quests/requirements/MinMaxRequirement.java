/*
 * Subclasses supply one current value, and the base checks minAmount <= value <= maxAmount and
 * reports progress, with a maxAmount of Integer.MAX_VALUE marking an open-ended goal.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * An abstract base class for requirements that have a minimum and maximum requirement.
 */
public abstract class MinMaxRequirement extends BaseRequirement {
    private int minAmount, maxAmount;

    protected MinMaxRequirement(int minAmount, int maxAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    protected MinMaxRequirement(QuestDataReader reader, String name) {
        // The suffix becomes the key names, so "Count" reads "minCount" and "maxCount".
        this(reader, "min" + name, "max" + name);
    }

    private MinMaxRequirement(QuestDataReader reader, String minName, String maxName) {
        this.maxAmount = reader.getInt(maxName, Integer.MAX_VALUE);
        // A max of Integer.MAX_VALUE, whether set or defaulted, counts as absent, and then min
        // defaults to 1; otherwise min defaults to 0.
        this.minAmount = reader.getInt(minName, this.maxAmount == Integer.MAX_VALUE ? 1 : 0);
    }

    protected abstract int currentValue(PlayerContext context);

    @Override
    public final boolean isMet(PlayerContext context) {
        int val = this.currentValue(context);
        return this.minAmount <= val && val <= this.maxAmount;
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
        // Open-ended goals show partial progress toward minAmount: with min 5, value 3 gives 3 of
        // 5 and value 8 gives 5 of 5. Bounded ranges report only 0 or 1 of 1.
        if (this.maxAmount == Integer.MAX_VALUE) {
            return Math.min(this.minAmount, this.currentValue(context));
        }
        return this.isMet(context) ? 1 : 0;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
        return this.maxAmount == Integer.MAX_VALUE ? this.minAmount : 1;
    }
}
