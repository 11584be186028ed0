/*
 * The only column key SupportLinks reads from a support links row.
 */
package com.prirevik.voxelgo.game.data.misc;

enum SupportLinkField {
    VALUE(0);

    SupportLinkField(int index) {
    }
}
