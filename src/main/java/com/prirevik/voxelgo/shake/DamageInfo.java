package com.prirevik.voxelgo.shake;

/**
 * The style of a floating damage text: font size, colour name and whether it shows the critical
 * icon. Each style has its own pool of texts.
 */
public final class DamageInfo {
    public final int fontSize;
    public final String color;
    public final boolean critical;

    public DamageInfo(int fontSize, String color, boolean critical) {
        this.fontSize = fontSize;
        this.color = color;
        this.critical = critical;
    }
}
