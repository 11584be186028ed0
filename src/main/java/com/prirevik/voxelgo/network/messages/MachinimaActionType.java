/*
 * Machinima action kinds, sent by ordinal, so constant order fixes their encoding; values() is
 * cached once.
 */
package com.prirevik.voxelgo.network.messages;

public enum MachinimaActionType {
    
	PLAY_ANIMATION, 
	MOVE, 
	ROTATE_HEAD, 
	HEAD_TRACKING_MODE;

    private static MachinimaActionType[] cachedValues = values();

    public static MachinimaActionType[] getCachedValues() {
        return cachedValues;
    }
	
}
