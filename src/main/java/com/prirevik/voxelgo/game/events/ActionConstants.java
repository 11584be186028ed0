package com.prirevik.voxelgo.game.events;

public final class ActionConstants {
    public static final int ONE;
    /** The tutorial fight moving on to its next stage. */
    public static final int STAGE_ADVANCE = 2;
    private static final int[] ONES;
    
    protected ActionConstants() {
        
    }
    
    static {
        // ONE is assigned before ONES is built, so the array holds the single value 1.
        ONE = 1;
        ONES = new int[] { ActionConstants.ONE };
    }
}
