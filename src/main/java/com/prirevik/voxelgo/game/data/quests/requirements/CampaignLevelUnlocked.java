/*
 * Boolean requirement met when GameContext.isLevelAccessible accepts the stored mode, chapter and
 * level for the player. It is built from reader arguments or from explicit values.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class CampaignLevelUnlocked extends BooleanRequirement {
    
    private BattleMode mode;
    private int chapter;
    private int level;
    
    /**
     * Missing keys fall back to defaults instead of failing: mode CAMPAIGN_BASIC, chapter 0, level
     * 0.
     */
    public CampaignLevelUnlocked(QuestDataReader args) {
        this.mode = args.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
        this.chapter = args.getInt("chapter", 0);
        this.level = args.getInt("level", 0);
    }
    
    public CampaignLevelUnlocked(BattleMode mode, int chapter, int level) {
        this.mode = mode;
        this.chapter = chapter;
        this.level = level;
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return GameContext.isLevelAccessible(c, mode, chapter, level);
    }
    
}
