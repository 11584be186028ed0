/*
 * An image that reports zero preferred size, so its parent's layout gives it no space and
 * ItemTypeCell.layout() sizes and places the hero shard badge by hand.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class ZeroPrefImage extends Image {
    ZeroPrefImage(ItemTypeCell owner, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    @Override
    public final float getPrefWidth() { // icon has no defined size
        return 0;
    }

    @Override
    public final float getPrefHeight() {
        return 0;
    }
 }
