/*
 * Declares three screen density constants, each built with a float scale argument.
 */
package com.prirevik.voxelgo;

public enum ScreenDensity {
    MDPI(1.0F),
    HDPI(1.5F),
    XHDPI(2.0F);

    private ScreenDensity(float scale) {
    }
}
