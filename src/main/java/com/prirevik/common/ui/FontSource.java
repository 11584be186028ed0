package com.prirevik.common.ui;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.ui.textfield.FontHandle;

/**
 * What shared UI code needs from the game: its fonts, its number formats and the tween manager
 * that runs UI animations.
 */
public interface FontSource {
    /** The font of a palette, given as the palette's ordinal plus one. */
    FontHandle getFontHandle(int what);

    /** The font of the given name, at the given size. */
    BitmapFont getBitmapFont(String what, int size);

    String formatPrimary(float value);

    String formatSecondary(float value);

    TweenManager getTweenHost();
}
