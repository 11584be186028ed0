/*
 * Names the combat constants read from the combat stats table.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum CombatStat {
    HP_PERCENT_TO_STAGGER,
    STEADFAST_DURATION
}
