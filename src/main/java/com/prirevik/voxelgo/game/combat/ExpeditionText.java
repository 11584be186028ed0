package com.prirevik.voxelgo.game.combat;

/**
 * The NamedValueType texts of an expedition difficulty, under the name the expedition dialogs use.
 */
public final class ExpeditionText {
    public static final NamedValueType NAME = NamedValueType.NAME;
    public static final NamedValueType INFO = NamedValueType.INFO;
    public static final NamedValueType LOCKED_INFO = NamedValueType.LOCKED_INFO;
    public static final NamedValueType UNLOCK_ERROR = NamedValueType.UNLOCK_ERROR;
    public static final NamedValueType ONLY_ON_RESET_ERROR = NamedValueType.ONLY_ON_RESET_ERROR;

    private ExpeditionText() {
    }
}
