/*
 * Boolean requirement met when Unlockables.isUnlocked reports the stored unlockable for the
 * player.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class HasUnlockable extends BooleanRequirement {
    
    private Unlockable unlockable;
    
    public HasUnlockable(Unlockable unlockable) {
        this.unlockable = unlockable;
    }
    
    public HasUnlockable(QuestDataReader args) {
        this.unlockable = args.getEnum("unlockable", Unlockable.class);
        // When getEnum gives null for "unlockable", construction throws NullPointerException, so
        // the problem shows up when the requirement is built rather than when it is checked.
        if (this.unlockable == null) {
            throw new NullPointerException();
        }
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return Unlockables.isUnlocked(this.unlockable, c);
    }
    
}
