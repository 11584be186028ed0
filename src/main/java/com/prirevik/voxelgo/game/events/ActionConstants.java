package com.prirevik.voxelgo.game.events;

public final class ActionConstants {
    public static final int ONE;
    private static final int[] ONES;
    
    protected ActionConstants() {
        
    }
    
    static {
        // ONE is assigned before ONES is built, so the array holds the single value 1.
        ONE = 1;
        ONES = new int[] { ActionConstants.ONE };
    }
}
