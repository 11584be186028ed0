/*
 * Boolean requirement met when GameContext.isLevelAccessible accepts level 0 of the stored mode
 * and chapter. Reader arguments default mode to CAMPAIGN_BASIC and chapter to 0.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class HasChapter extends BooleanRequirement {
    
    private BattleMode mode;
    private int chapter;
    
    public HasChapter(QuestDataReader args) {
        this.mode = args.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
        this.chapter = args.getInt("chapter", 0);
    }
    
    public HasChapter(BattleMode mode, int chapter) {
        this.mode = mode;
        this.chapter = chapter;
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        // The level is fixed at 0, so instances differ only by mode and chapter.
        return GameContext.isLevelAccessible(c, mode, chapter, 0);
    }
    
}
