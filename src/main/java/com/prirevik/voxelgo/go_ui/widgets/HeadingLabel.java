/*
 * Text label for the count on ItemIconWidget; changing its text does not mark the enclosing widget
 * for a new layout.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.ui.FontSource;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;

final class HeadingLabel extends TextLabel {
   /**
    * The owner argument is not used.
    */
   HeadingLabel(ItemIconWidget owner, CharSequence text, TextLabelStyle style, FontSource formatter) {
      super(text, style, formatter);
   }

   // invalidates only this label, not its parents
   @Override
   public final void invalidateHierarchy() {
      this.invalidate();
   }
}
