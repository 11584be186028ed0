package com.prirevik.voxelgo.game.buff;

/**
 * Caps the owner's energy below the full 100 that an active skill needs, so it cannot cast while
 * it lasts.
 */
public class PreventActiveCast extends SimpleDurationBuff {

    private int limit = 99;

    public final int getLimit() {
        return this.limit;
    }
}
