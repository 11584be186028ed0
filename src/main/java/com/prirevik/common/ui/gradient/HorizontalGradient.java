package com.prirevik.common.ui.gradient;

import com.badlogic.gdx.graphics.Color;

/**
 * A widget filled with colour that blends from its left edge to its right edge.
 */
public class HorizontalGradient extends RectangleGradient {
    public HorizontalGradient(Color left, Color right) {
        super(left, right, left, right);
    }
}
