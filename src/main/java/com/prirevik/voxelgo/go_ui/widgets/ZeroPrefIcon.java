package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DesaturableImage;

/**
 * Zero preferred size, so ItemTypeCell.layout() sets its size by hand.
 */
final class ZeroPrefIcon extends DesaturableImage {
    ZeroPrefIcon(ItemTypeCell owner) { }

    @Override
    public final float getPrefWidth() { // icon has no defined size
        return 0;
    }

    @Override
    public final float getPrefHeight() {
        return 0;
    }
}
