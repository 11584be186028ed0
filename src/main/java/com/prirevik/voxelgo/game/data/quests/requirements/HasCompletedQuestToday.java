/*
 * Boolean requirement tied to one quest id, which is given directly or read from the "quest"
 * argument.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.TimeUtil;

public class HasCompletedQuestToday extends BooleanRequirement {
    
    private int questId;
    
    public HasCompletedQuestToday(int questId) {
        this.questId = questId;
    }
    
    public HasCompletedQuestToday(QuestDataReader args) {
        // Without a "quest" argument, the id defaults to the reader's current quest id, so the
        // requirement then checks its own quest. Example: a reader for quest 12 with no "quest"
        // key yields questId 12.
        this.questId = args.getInt("quest", args.getCurrentQuestId());
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        // Compares the long stored at questId with server time, using ArenaUtils.RESET_OFFSET_MILLIS for
        // the day boundary.
        return TimeUtil.sameDayWithOffset(c, c.getLongAt(questId), TimeUtil.serverNow(), ArenaUtils.RESET_OFFSET_MILLIS);
    }
    
}
