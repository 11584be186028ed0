/*
 * A scene2d Image that reports zero preferred width and height, so layouts give it no preferred
 * space; the one-argument constructor draws it with Scaling.stretch.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public final class ZeroSizeImage extends Image {
    public ZeroSizeImage(Drawable drawable) {
        super(drawable, Scaling.stretch);
    }

    public ZeroSizeImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    @Override
    public final float getPrefWidth() {
        return 0.0f;
    }

    @Override
    public final float getPrefHeight() {
        return 0.0f;
    }
}
