package com.prirevik.voxelgo.game.logic;

/**
 * The crypt screen's pending state under the name its popup check uses.
 */
public final class CryptFlagState {
    public static final int NONE = CryptResultKind.DEFAULT;

    private CryptFlagState() {
    }
}
