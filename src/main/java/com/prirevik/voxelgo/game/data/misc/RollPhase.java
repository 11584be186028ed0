/*
 * Six constants: initial, min and max values, then pre-update, roll and post-update.
 */
package com.prirevik.voxelgo.game.data.misc;

enum RollPhase {
    INITIAL_VALUE,
    MIN_VALUE,
    MAX_VALUE,
    PRE_UPDATE,
    ROLL,
    POST_UPDATE,
}
