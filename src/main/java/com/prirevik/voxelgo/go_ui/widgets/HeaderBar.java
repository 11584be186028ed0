/*
 * Draws a heading label over a black rectangle at alpha 0.2. The rectangle is added as a plain
 * actor rather than a table cell, so layout sizes and places it by hand after the table lays out
 * the label.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * A header label over a partially-transparent dark background.
 *
 */
public final class HeaderBar extends Table {
    private Label label;
    private Image background;

    /** Create a new header bar */
    public HeaderBar(AtlasSkin skin, CharSequence txt) {
        this(skin, txt, 18, "white");
    }
    /** Create a new header bar with the given font size and color */
    public HeaderBar(AtlasSkin skin, CharSequence txt, int fontSize, String color) {
        background = WidgetFactory.colorSquareRgba(skin, 0f, 0f, 0f, 0.2f);
        addActor(background);
        label = WidgetFactory.headingLabelColored(txt, fontSize, color);
        add(label).expandX().left().colspan(10).padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(5)).padTop(UiHelper.scaleDp(15));
        row();
    }

    @Override
    public final void layout() {
        super.layout();
        // With fraction 1, offset is 0 and the band spans the full width. For example, fraction
        // 0.75 on width 200 gives offset 50 and a band width of 150 - 50 = 100.
        float offset = getWidth() * (1f - fraction);
        // The band's top stops half a label height below the table's top edge.
        background.setBounds(offset, 0, getWidth() * fraction - offset, getHeight() - (label.getPrefHeight() * .5f));
    }

    /**
     * This class never changes it, so the band always covers the whole width.
     */
    private float fraction = 1.0f;
}
