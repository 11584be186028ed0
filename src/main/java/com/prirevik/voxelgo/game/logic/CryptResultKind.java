package com.prirevik.voxelgo.game.logic;

/**
 * What the crypt screen has to tell once a crypt result arrives (int constants).
 */
public final class CryptResultKind {
    /** Nothing pending. */
    public static final int DEFAULT = 0;
    public static final int ATTEMPTS_LEFT = 1;
    public static final int ALL_ATTEMPTS_USED = 2;

    private CryptResultKind() {
    }
}
