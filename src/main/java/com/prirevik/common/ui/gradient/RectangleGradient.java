/*
 * Fills the widget's bounds with one quad textured by a single white pixel whose four vertices
 * carry their own colours, so the GPU blends between the corners. Each draw tints the corner
 * colours by the actor's colour and the parent alpha and rewrites one 20-float vertex array.
 */
package com.prirevik.common.ui.gradient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * A widget filled with colour that blends between its four corners.
 */
public class RectangleGradient extends Widget {
    /** One white pixel, shared by all gradients; made on first draw. */
    private static Texture white;

    /**
     * Copies of the given colours, so later changes to the caller's Color objects do not affect
     * the gradient.
     */
    private final Color bottomLeft;
    private final Color bottomRight;
    private final Color topLeft;
    private final Color topRight;
    /**
     * Four vertices of five floats each: x, y, packed colour, u and v.
     */
    private final float[] vertices = new float[20];
    private final Color tint = new Color();

    public RectangleGradient(Color bottomLeft, Color bottomRight, Color topLeft, Color topRight) {
        this.bottomLeft = new Color(bottomLeft);
        this.bottomRight = new Color(bottomRight);
        this.topLeft = new Color(topLeft);
        this.topRight = new Color(topRight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Created lazily in draw, where a GL context is current.
        if (white == null) {
            Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixel.setColor(Color.WHITE);
            pixel.fill();
            white = new Texture(pixel);
            pixel.dispose();
        }
        float x = getX(), y = getY(), x2 = x + getWidth(), y2 = y + getHeight();
        // corners in the batch's quad order: bottom left, top left, top right, bottom right
        corner(0, x, y, bottomLeft, parentAlpha);
        corner(5, x, y2, topLeft, parentAlpha);
        corner(10, x2, y2, topRight, parentAlpha);
        corner(15, x2, y, bottomRight, parentAlpha);
        batch.draw(white, vertices, 0, 20);
    }

    private void corner(int at, float x, float y, Color color, float parentAlpha) {
        // The corner colour is multiplied by the actor's colour, then its alpha by the parent
        // alpha.
        tint.set(color).mul(getColor());
        tint.a *= parentAlpha;
        vertices[at] = x;
        vertices[at + 1] = y;
        vertices[at + 2] = tint.toFloatBits();
        // Each vertex samples the centre of the white pixel, so the texture leaves the vertex
        // colour unchanged.
        vertices[at + 3] = 0.5f;
        vertices[at + 4] = 0.5f;
    }
}
