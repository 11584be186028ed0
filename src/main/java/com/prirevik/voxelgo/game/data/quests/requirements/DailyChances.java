/*
 * Min-max requirement on the player's getNamedCount value for one chance type. The type is either
 * passed in or read from the "type" argument. The bounds come from MinMaxRequirement, whose reader
 * constructor is given the label "Chances".
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class DailyChances extends MinMaxRequirement {
    
    private String chanceType;
    
    public DailyChances(String chanceType, int min, int max) {
        super(min, max);
        this.chanceType = chanceType;
    }
    
    public DailyChances(String chanceType, int min) {
        // Omitting max sets it to Integer.MAX_VALUE, a bound no int value exceeds.
        super(min, Integer.MAX_VALUE);
        this.chanceType = chanceType;
    }
    
    public DailyChances(QuestDataReader args, String chanceType) {
        super(args, "Chances");
        this.chanceType = chanceType;
    }
    
    public DailyChances(QuestDataReader args) {
        super(args, "Chances");
        this.chanceType = args.getString("type");
    }
    
    @Override
    protected final int currentValue(PlayerContext c) {
        return c.getNamedCount(chanceType);
    }
    
}
