/*
 * Lists the four error kinds that ErrorResponse sends as ordinals, with values() cached once for
 * index lookups.
 */
package com.prirevik.voxelgo.network.messages;

public enum ErrorType {
    DEFAULT, RETRY, STICKY, DISCONNECT;

    private static ErrorType[] cachedValues = values();
    public static ErrorType[] getCachedValues(){ return cachedValues; }
}
