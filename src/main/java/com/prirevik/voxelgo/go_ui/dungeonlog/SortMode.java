/*
 * Sort orders offered by the hero log picker; POWER is the default.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

enum SortMode
{
    POWER,
    ENERGY
}
