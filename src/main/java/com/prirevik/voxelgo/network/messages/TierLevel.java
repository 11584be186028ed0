/*
 * Six tier levels whose ordinals follow their declaration order.
 */
package com.prirevik.voxelgo.network.messages;

public enum TierLevel {
    DEFAULT,
    TL5,
    TL7,
    TL10,
    DEFEAT_1_1,
    TL15;

    static {
        values();
    }
}
