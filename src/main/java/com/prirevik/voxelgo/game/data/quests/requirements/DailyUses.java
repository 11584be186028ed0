/*
 * Min-max requirement on the player's getNamedValue result for one use type, given directly or
 * read from the "type" argument. The bounds come from MinMaxRequirement under the label "Uses".
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class DailyUses extends MinMaxRequirement {
    
    private String useType;
    
    public DailyUses(String useType, int min, int max) {
        super(min, max);
        this.useType = useType;
    }
    
    public DailyUses(String useType, int min) {
        // Without a max, Integer.MAX_VALUE is used, which no int can exceed.
        super(min, Integer.MAX_VALUE);
        this.useType = useType;
    }
    
    public DailyUses(QuestDataReader args, String useType) {
        super(args, "Uses");
        this.useType = useType;
    }
    
    public DailyUses(QuestDataReader args) {
        super(args, "Uses");
        this.useType = args.getString("type");
    }
    
    @Override
    protected final int currentValue(PlayerContext c) {
        return c.getNamedValue(useType);
    }
    
}
