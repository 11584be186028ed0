/*
 * Names the formula columns of the dynamic skill stats table.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum DynamicStatField {
    STAT_X,
    STAT_Y,
    STAT_Z,
    STAT_W,
    TICK_INTERVAL,
    EFFECT_DURATION
}
