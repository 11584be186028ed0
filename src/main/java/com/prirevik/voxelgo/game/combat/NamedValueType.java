package com.prirevik.voxelgo.game.combat;

/**
 * The localized texts of one expedition difficulty; getKey gives the bundle key for a difficulty
 * index.
 */
public enum NamedValueType {
    NAME,
    INFO,
    LOCKED_INFO,
    UNLOCK_ERROR,
    ONLY_ON_RESET_ERROR;

    public String getKey(int index) {
        return "EXPEDITION_" + name() + "_" + index;
    }
}
