/*
 * Font and icon pair read by IconLabel and its subclasses; the constructor's icon is stored as
 * background, and flagged starts false.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.text.textfield.TextLabelStyle;

public class TextStyle {
   public TextLabelStyle font;
   public Drawable background;
   public boolean flagged;

   public TextStyle(TextLabelStyle font, Drawable icon) {
      this.font = font;
      this.background = icon;
      this.flagged = false;
   }
}
