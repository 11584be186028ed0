/*
 * Counted requirement on one campaign level: progress is that level's getLimit value once its
 * getRank reaches the star threshold, and the maximum is the wins target. All fields are read from
 * the reader first; the longer constructors then override wins, or wins and stars.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class CampaignWins extends BaseRequirement {
    
    private BattleMode mode;
    private int chapter;
    private int level;
    private int wins;
    private int stars;
    
    public CampaignWins(QuestDataReader args, int wins, int stars) {
        this.readArgs(args);
        this.wins = wins;
        this.stars = stars;
    }
    
    public CampaignWins(QuestDataReader args, int wins) {
        this.readArgs(args);
        this.wins = wins;
    }
    
    public CampaignWins(QuestDataReader args) {
        this.readArgs(args);
        this.wins = Math.max(this.wins, this.wins);
    }
    
    /**
     * Mode defaults to CAMPAIGN_BASIC and every number to zero; each constructor calls this first,
     * so its explicit values win.
     */
    private final void readArgs(QuestDataReader args) {
        this.mode = args.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
        this.chapter = args.getInt("chapter", 0);
        this.level = args.getInt("level", 0);
        this.wins = args.getInt("wins", 0);
        this.stars = args.getInt("stars", 0);
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        UpgradeLevel upgrades = c.getUpgradeLevel(mode, chapter, level);
        // A null record for the level fails outright. Example: stars 3, wins 5, rank 3, limit 4
        // gives false here and a progress of 4 of 5.
        return (upgrades != null && upgrades.getRank() >= stars && upgrades.getLimit() >= wins);
    }
    
    // Wins only count once the required star rating is reached
    @Override
    public final int getProgressCount(PlayerContext c) {
        UpgradeLevel upgrades = c.getUpgradeLevel(mode, chapter, level);
        return (upgrades != null && upgrades.getRank() >= stars ? upgrades.getLimit() : 0);
    }
    
    @Override
    public final int getMaxCount(PlayerContext c) {
        return wins;
    }
    
}
