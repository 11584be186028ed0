/*
 * Wraps another requirement and forwards each query to it. Subclasses may override isMet and both
 * counts, but isComplete is final and asks the delegate directly, so those overrides do not change
 * it.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class DelegatingRequirement implements Requirement {
    
    protected Requirement delegate;
    
    protected DelegatingRequirement(Requirement delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public boolean isMet(PlayerContext c) {
        return delegate.isMet(c);
    }
    
    @Override
    public int getProgressCount(PlayerContext c) {
        return delegate.getProgressCount(c);
    }
    
    @Override
    public int getMaxCount(PlayerContext c) {
        return delegate.getMaxCount(c);
    }
    
    @Override
    public final boolean isComplete(PlayerContext c) {
        return delegate.isComplete(c);
    }
    
}
