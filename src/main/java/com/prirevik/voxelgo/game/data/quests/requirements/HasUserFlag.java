/*
 * Boolean requirement met when the player context reports the stored PlayerFlag as enabled through
 * isSettingEnabled.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

public class HasUserFlag extends BooleanRequirement {
    
    private PlayerFlag flag;
    
    public HasUserFlag(PlayerFlag flag) {
        this.flag = flag;
    }
    
    public HasUserFlag(QuestDataReader args) {
        this.flag = args.getEnum("flag", PlayerFlag.class);
        // A null "flag" argument is rejected at construction, so instances built from a reader
        // always hold a flag.
        if (this.flag == null) {
            throw new NullPointerException();
        }
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return c.isSettingEnabled(flag);
    }
    
}
