package com.prirevik.voxelgo.game.data.misc;

/**
 * The constants of adaptDiff_constants.tab, one public field per row. No constant is read by the
 * game yet, so the class has no fields.
 */
public class AdaptiveDifficultyStats$Constants {
}
