/*
 * Two constants telling a regular cost from an alternate one.
 */
package com.prirevik.voxelgo.game.data.misc;

enum CostVariant {
   COST,
   ALTERNATE_COST;
}
