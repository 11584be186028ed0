package com.prirevik.voxelgo.game.combat;

/**
 * DifficultyModeHelper under the name ProgressComparator uses; it adds nothing.
 */
final class ModeHelper extends DifficultyModeHelper {
    private ModeHelper() {
    }
}
