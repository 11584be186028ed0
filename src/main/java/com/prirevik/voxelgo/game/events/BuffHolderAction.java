/*
 * Adds a BuffNamed to a TargetedAction; reset clears the inherited target state through
 * super.reset before setting the buff to null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.buff.BuffNamed;

/**
 * Event that stores a buff.
 */
public class BuffHolderAction extends TargetedAction {
    private BuffNamed buff;
    
    @Override
    public void reset() {
        super.reset();
        this.buff = null;
    }
    
    public final void setBuff(BuffNamed buff) {
        this.buff = buff;
    }
    
    public final BuffNamed getBuff() {
        return this.buff;
    }
}
