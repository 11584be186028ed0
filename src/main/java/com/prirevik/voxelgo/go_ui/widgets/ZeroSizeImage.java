/*
 * An image reporting zero preferred width and height, so a Stack stretches it without it enlarging
 * the Stack's preferred size.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

final class ZeroSizeImage extends DesaturableImage

{
    @Override
    public float getPrefHeight() {
        return 0.0F;
    }

    @Override
    public float getPrefWidth() {
        return 0.0F;
    }

    ZeroSizeImage(CampaignLevelNode owner, Drawable image ) {
        super(image);

    }
};
