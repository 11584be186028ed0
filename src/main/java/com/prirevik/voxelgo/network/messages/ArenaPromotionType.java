/*
 * Promotion types sent on the wire as ordinals, with getValues returning one cached values()
 * array.
 */
package com.prirevik.voxelgo.network.messages;

public enum ArenaPromotionType {
    
    DEFAULT,
    BATTLE_ARENA,
    COLISEUM;
    
    private static ArenaPromotionType[] cachedValues = values();
    
    public static ArenaPromotionType[] getValues() {
        return cachedValues;
    }
}
