package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DesaturableImage;

/**
 * An icon with a preferred size of zero, for the equipment slot.
 *
 */
final class ZeroSizeIcon extends DesaturableImage {

    /**
     * The owner is not kept.
     */
    ZeroSizeIcon(EquipmentSlot owner) {
    }

    @Override
    public final float getPrefWidth () {
        // Zero, so the icon adds nothing to the preferred size of the layout.
        return 0;
    }

    @Override
    public final float getPrefHeight () {
        return 0;
    }
}
