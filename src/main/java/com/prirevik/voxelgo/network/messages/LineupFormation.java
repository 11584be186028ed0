/*
 * Five lineup formation constants, with values() copied once into a cached array that getValues
 * returns on each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum LineupFormation {
    DEFAULT,
    FRONT_2_BACK_3,
    FRONT_3_BACK_2,
    FRONT_1_BACK_4,
    FRONT_4_BACK_1;
    
    private static LineupFormation[] VALUES;
    
    static {
        VALUES = values();
    }
    
    public static LineupFormation[] getValues() {
        return VALUES;
    }
}
