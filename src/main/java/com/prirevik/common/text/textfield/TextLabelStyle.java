package com.prirevik.common.text.textfield;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.prirevik.common.textfield.Palette;
import com.prirevik.common.ui.FontSource;

/**
 * The style of a TextLabel: a font, its colour and an outline colour (null for none).
 */
public class TextLabelStyle extends LabelStyle {
    public Color outlineColor;

    public TextLabelStyle(BitmapFont font, Color fontColor, Color outlineColor) {
        super(font, fontColor);
        this.outlineColor = outlineColor;
    }

    /**
     * The named font of the game at the given size, in the colour registered under the given name
     * in {@link Colors}.
     */
    public TextLabelStyle(String fontName, int size, String color, Palette palette, FontSource fonts) {
        this(fonts.getBitmapFont(fontName, size), Colors.get(color), null);
    }
}
