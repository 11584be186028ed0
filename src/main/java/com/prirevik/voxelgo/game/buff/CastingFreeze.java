/*
 * Timed buff that carries a castable flag, true by default and changed only through setCastable. A
 * new CastingFreeze replaces the old one and stacks; other buffs stay independent.
 */
package com.prirevik.voxelgo.game.buff;

public class CastingFreeze extends SimpleDurationBuff implements BuffNamed {
    private boolean castable = true;
    
    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof CastingFreeze) {
            return BuffMergeType.REPLACE;
        }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof CastingFreeze) {
            return BuffStackType.STACK;
        }
        return BuffStackType.NONE;
    }

    public final boolean isCastable() {
        return this.castable;
    }
    
    public final void setCastable(boolean castable) {
        this.castable = castable;
    }
}
