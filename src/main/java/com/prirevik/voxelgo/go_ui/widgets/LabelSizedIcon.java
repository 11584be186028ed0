/*
 * Used by IconLabel; with no label it falls back to the drawable's own preferred sizes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

/** Icon that takes the label's height and keeps its own aspect ratio. */
final class LabelSizedIcon extends DesaturableImage {
   private TextLabel label;

   public LabelSizedIcon(Drawable drawable, TextLabel label) {
      super(drawable);
      this.label = label;
   }

   @Override
   public final float getPrefWidth() {
      // Scales the drawable's width by the ratio of label height to drawable height; for example,
      // a 32x16 drawable beside a 24-unit label prefers 48x24.
      return this.label == null ? super.getPrefWidth() : super.getPrefWidth() * this.getPrefHeight() / super.getPrefHeight();
   }

   @Override
   public final float getPrefHeight() {
      return this.label == null ? super.getPrefHeight() : this.label.getPrefHeight();
   }
}
