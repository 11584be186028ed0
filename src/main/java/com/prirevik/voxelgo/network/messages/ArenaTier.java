/*
 * Arena tiers sent on the wire as ordinals, with getValues returning one shared cached array.
 */
package com.prirevik.voxelgo.network.messages;

public enum ArenaTier {
    
    DEFAULT,
    COPPER,
    BRONZE,
    SILVER,
    GOLD,
    PLATINUM,
    CHALLENGER;
    
    private static ArenaTier[] cachedValues = values();
    
    public static ArenaTier[] getValues() {
        return cachedValues;
    }
}
