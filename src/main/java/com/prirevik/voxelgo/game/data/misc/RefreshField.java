/*
 * Three constants naming refresh cost offset, resource type and count fields.
 */
package com.prirevik.voxelgo.game.data.misc;

enum RefreshField {
    REFRESH_COST_OFFSET,
    REFRESH_RESOURCE_TYPE,
    REFRESH_TIMES
}
