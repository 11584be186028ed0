/*
 * Declares five asset format constants with no fields or behavior of their own.
 */
package com.prirevik.voxelgo;

public enum AssetFormat {
    ETC,
    PVRTC,
    OGG,
    MP3,
    TXT;

    private AssetFormat() {
    }
}
