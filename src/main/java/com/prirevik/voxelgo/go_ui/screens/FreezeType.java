/*
 * The four freeze modes FreezeTypeListener cycles through in declared order.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum FreezeType {
    NONE,

    ATTACKERS,

    DEFENDERS,

    BOTH;

}
