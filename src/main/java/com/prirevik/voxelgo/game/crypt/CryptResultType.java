package com.prirevik.voxelgo.game.crypt;

import com.prirevik.voxelgo.game.logic.CryptResultKind;

/**
 * What a crypt result popup shows (int constants). The crypt tab passes its end state
 * (CryptResultKind): a crypt left with opponents standing ended in DEFEAT, one with every opponent
 * exhausted in VICTORY. A won crypt battle earns a skull, a flawless one a gold skull.
 */
public final class CryptResultType {
    public static final int DEFAULT = CryptResultKind.DEFAULT;
    public static final int DEFEAT = CryptResultKind.ATTEMPTS_LEFT;
    public static final int VICTORY = CryptResultKind.ALL_ATTEMPTS_USED;
    public static final int SKULL_REWARD = 3;
    public static final int GOLD_SKULL_REWARD = 4;

    private CryptResultType() {
    }
}
