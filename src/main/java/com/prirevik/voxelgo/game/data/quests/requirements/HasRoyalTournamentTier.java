/*
 * Boolean requirement met only when Unlockables reports ROYAL_TOURNAMENT unlocked for the player
 * and the tier from getDefaultMode lies within the inclusive ordinal range from minTier to
 * maxTier.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.ArenaTier;

public class HasRoyalTournamentTier extends BooleanRequirement {
    
    private ArenaTier minTier;
    private ArenaTier maxTier;
    
    /**
     * One tier makes a range of one, so only that exact tier matches.
     */
    public HasRoyalTournamentTier(ArenaTier tier) {
        this.minTier = tier;
        this.maxTier = tier;
    }
    
    public HasRoyalTournamentTier(ArenaTier minTier, ArenaTier maxTier) {
        this.minTier = minTier;
        this.maxTier = maxTier;
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        boolean result = false;
        
        // A player without the unlock fails before the tier is read.
        if (Unlockables.isUnlocked(Unlockable.ROYAL_TOURNAMENT, c)) {
            ArenaTier tarTier = c.getDefaultMode();
            result = (tarTier.ordinal() >= minTier.ordinal() && tarTier.ordinal() <= maxTier.ordinal());
        }
        
        return result;
    }
    
}
