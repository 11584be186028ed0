package com.prirevik.common.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.ui.gradient.RectangleGradient;

/**
 * A background that blends from its bottom colour to its top colour, with an optional texture
 * drawn over the whole of it.
 */
public class GradientBackground extends RectangleGradient {
    private final Drawable texture;

    public GradientBackground(Color bottom, Color top) {
        this(bottom, top, null);
    }

    public GradientBackground(Color bottom, Color top, Drawable texture) {
        super(bottom, bottom, top, top);
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (texture != null) {
            Color c = getColor();
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            texture.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }
}
