/*
 * Text style for a resource count: a size-14 content font in the given color with the resource's
 * icon as background, plus a red font of the same size that ItemCountIcon switches to when the
 * player lacks the amount.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ItemTextStyle extends TextStyle {
   public TextLabelStyle redFont;

   private ItemTextStyle(AtlasSkin context, ResourceType itemType, String color) {
      super(WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 14, color, false), context.getDrawable(UiHelper.getResourceIconPath(itemType)));
      // The red font is always built, so ItemCountIcon's null check on it never picks the plain
      // font for this style.
      this.redFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 14, "red", false);
   }

   public ItemTextStyle(AtlasSkin context, ResourceType itemType) {
      this(context, itemType, "white");
   }
}
