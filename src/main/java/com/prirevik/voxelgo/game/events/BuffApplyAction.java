/*
 * A TargetedAction that adds a BuffNamed and an applied flag. The flag starts false, reset sets it
 * back to false, and it is package-visible so code in this package can set it while isApplied
 * reads it.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.buff.BuffNamed;

public class BuffApplyAction extends TargetedAction {
    private BuffNamed buff;
    boolean applied;
    
    public BuffApplyAction() {
        this.applied = false;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.buff = null;
        this.applied = false;
    }
    
    public final void setBuff(BuffNamed buff) {
        this.buff = buff;
    }
    
    public final BuffNamed getBuff() {
        return this.buff;
    }
    
    public final boolean isApplied() {
        return this.applied;
    }
}
