/*
 * Table that lays out an icon and a text label side by side, both taken from a shared TextStyle.
 * Changes are deferred: invalidateContent sets a dirty flag, and the next validate applies the
 * current font, resizes the icon and swaps its drawable, and rebuilds the children before the
 * normal layout runs. Subclasses supply the font through getFont and can set the text in
 * updateContent before calling the base version.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;

public class IconLabel extends Table {
   protected TextLabel label;
   private TextLabelStyle font;
   private TextStyle style;
   private DesaturableImage icon;
   private boolean dirty;
   private boolean altLayout;

   public IconLabel(CharSequence text, TextStyle style) {
      this.style = style;
      // The cached font starts null, so on the first update any non-null font compares unequal and
      // is applied.
      this.font = null;
      this.label = new TextLabel(text, this.style.font, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
      this.icon = new LabelSizedIcon(this.style.background, this.label);
      this.defaults().pad(UiHelper.scaleDp(2.0F));
      this.add(this.icon);
      this.add(this.label);
      this.altLayout = false;
      // Starts dirty so the first validate runs updateContent.
      this.dirty = true;
   }

   public final void invalidateContent() {
      this.dirty = true;
   }

   @Override
   public void validate() {
      // Content is refreshed before super.validate so the layout sees the new font and icon size.
      if (this.dirty) {
         this.updateContent();
      }

      super.validate();
   }

   protected TextLabelStyle getFont() {
      return this.style.font;
   }

   protected void updateContent() {
      TextLabelStyle font = this.getFont();
      // This is an identity check: setStyle runs only when getFont returns a different object, as
      // when ItemCountIcon switches to its red font.
      if (this.font != font) {
         this.font = font;
         this.label.setStyle(this.font);
      }

      if (this.style.background != null) {
         float height = this.label.getPrefHeight();
         // Keeps the drawable's aspect ratio at the label's height; for example, a 32x16
         // background beside a 20-unit label gives a 40x20 icon.
         float width = this.style.background.getMinWidth() * height / this.style.background.getMinHeight();
         this.icon.setSize(width, height);
      }

      if (this.icon.getDrawable() != this.style.background) {
         this.icon.setDrawable(this.style.background);
      }

      // altLayout is never set, so the icon and label are re-added on every update
      if (!this.altLayout) {
         this.altLayout = false;
         this.clearChildren();
         if (this.altLayout) {
            this.add(this.icon);
            this.add(this.label);
         } else {
            this.add(this.icon);
            this.add(this.label);
         }
      }

      this.dirty = false;
   }
}
