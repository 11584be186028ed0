/*
 * Gives the same range check and progress reporting as MinMaxRequirement, but over long values,
 * and its reader constructor takes full key names instead of building them from a suffix.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * An abstract base class for long requirements that have a minimum and maximum requirement.
 */
public abstract class LongMinMaxRequirement extends BaseRequirement {
    private long minAmount, maxAmount;

    protected LongMinMaxRequirement(long minAmount, long maxAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    protected LongMinMaxRequirement(QuestDataReader reader, String minName, String maxName) {
        this.maxAmount = reader.getLong(maxName, Long.MAX_VALUE);
        // Max is read first because the min default depends on it: with no max the lower bound
        // defaults to 1, otherwise to 0.
        this.minAmount = reader.getLong(minName, this.maxAmount == Long.MAX_VALUE ? 1 : 0);
    }

    protected abstract long currentValue(PlayerContext context);

    @Override
    public final boolean isMet(PlayerContext context) {
        long val = this.currentValue(context);
        return this.minAmount <= val && val <= this.maxAmount;
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
        if (this.maxAmount == Long.MAX_VALUE) {
            // Progress is clamped to the lower bound and narrowed to int to fit the int-valued
            // progress counts.
            return (int) Math.min(this.minAmount, this.currentValue(context));
        }
        return this.isMet(context) ? 1 : 0;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
        return this.maxAmount == Long.MAX_VALUE ? (int) this.minAmount : 1;
    }
}
