/*
 * Compares the setting value that the context returns for one PlayerFlag with a count range taken
 * from "minCount" and "maxCount" or from the constructor arguments.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

/** Requires that the count for some user type is within bounds. */
public class UserCount extends MinMaxRequirement {
    private PlayerFlag userType;

    public UserCount(PlayerFlag userType, int minAmount, int maxAmount) {
        super(minAmount, maxAmount);
        this.userType = userType;
    }

    public UserCount(PlayerFlag userType, int amount) {
        super(amount, Integer.MAX_VALUE);
        this.userType = userType;
    }

    public UserCount(QuestDataReader reader, PlayerFlag userType) {
        super(reader, "Count");
        this.userType = userType;
    }

    public UserCount(QuestDataReader reader) {
        super(reader, "Count");
        // The flag comes from the "type" key; when the reader yields null, construction stops with
        // a NullPointerException, so currentValue is never called with a null flag.
        this.userType = reader.getEnum("type", PlayerFlag.class);
        if (this.userType == null) {
            throw new NullPointerException();
        }
    }

    @Override
    protected final int currentValue(PlayerContext context) {
        return context.getSettingValue(this.userType);
    }
}
