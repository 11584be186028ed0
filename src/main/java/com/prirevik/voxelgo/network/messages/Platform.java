/*
 * Enumerates client platform kinds; getConstants returns one cached values() array instead of a
 * fresh copy per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum Platform {
    DEFAULT,
    ANDROID,
    IPHONE,
    IPAD,
    WEB;

    private static Platform[] constants = values();

    public static Platform[] getConstants() {
        return constants;
    }
}
