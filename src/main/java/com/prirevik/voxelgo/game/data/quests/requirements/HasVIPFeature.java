/*
 * Boolean requirement met when the player's getPriority value reaches the first level that
 * VIPStats lists for the stored BonusType.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class HasVIPFeature extends BooleanRequirement {
    
    private BonusType feature;
    
    public HasVIPFeature(BonusType feature) {
        this.feature = feature;
    }
    
    public HasVIPFeature(QuestDataReader args) {
        this.feature = args.getEnum("feature", BonusType.class);
        if (this.feature == null) {
            throw new NullPointerException();
        }
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        // For example, if the perk first appears at level 3, priorities of 3 and above pass and 2
        // fails.
        int targetLevel = VIPStats.getFirstLevelWithPerk(feature);
        return c.getPriority() >= targetLevel;
    }
    
}
