/*
 * Sets how a new silence meets a silence already on the owner.
 */
package com.prirevik.voxelgo.game.buff;

/**
 * Silence: the owner cannot cast its skills while it lasts.
 */
public class SilenceDebuff extends SimpleDurationBuff implements ISilence, IDebuff {

    @Override
    protected int getCombineMode(BuffNamed buff) {
        // A new silence replaces an older one, and any other buff stands beside it.
        if (buff instanceof SilenceDebuff) { return BuffMergeType.REPLACE; }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected int getStackMode(BuffNamed buff) {
        // With MAX, the new silence takes the longer remaining time, so a short silence never cuts
        // an older one short.
        if (buff instanceof SilenceDebuff) { return BuffStackType.MAX; }
        return BuffStackType.NONE;
    }
}
