/*
 * A TextButtonStyle that also carries a Palette outline colour. Each constructor loads its font
 * through the game's asset manager, tinted with the given colour, so GameHolder.game must be set
 * up before a style is built.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.textfield.Palette;

public final class ColoredButtonStyle extends TextButtonStyle {
    public Palette outlineColor = Palette.DEFAULT;

    public ColoredButtonStyle(Drawable up, Drawable down, Drawable checked, String font, int fontColor, Palette nOutlineColor) {
        super(up, down, checked, com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadFont(font, fontColor));
        outlineColor = nOutlineColor;
    }


    public ColoredButtonStyle(Drawable up, Drawable down, String font, int fontColor, Palette nOutlineColor) {
        // Passes null as the checked drawable, so this style has no separate checked look.
        super(up, down, null, com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadFont(font, fontColor));
        outlineColor = nOutlineColor;
    }
}
