/*
 * Icon-and-count label for a resource cost. On each content update the count is written in compact
 * form, and the text turns red when the player does not hold that amount. The affordability check
 * runs from updateContent through getFont, so it is refreshed whenever the content is invalidated
 * and then validated.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ItemCountIcon extends IconLabel {
   private ItemTextStyle style;
   private int count;
   private ResourceType itemType;

   public ItemCountIcon(AtlasSkin skin, ResourceType itemType, int count) {
      this(itemType, count, new ItemTextStyle(skin, itemType));
   }

   private ItemCountIcon(ResourceType itemType, int count, ItemTextStyle style) {
      // The base label starts empty, and the count text is written on the first update.
      super("", style);
      this.style = style;
      this.count = count;
      this.itemType = itemType;
      this.invalidateContent();
   }

   // red font when the player does not have enough of the item
   @Override
   protected final TextLabelStyle getFont() {
      return this.style.redFont == null?this.style.font:(com.prirevik.voxelgo.GameHolder.game.getPlayer().hasCurrency(this.itemType, this.count)?this.style.font:this.style.redFont);
   }

   @Override
   protected final void updateContent() {
      // Text is set before the base update so the icon is sized against the final label height.
      this.label.setText(UiHelper.formatCompactInt(this.count));
      super.updateContent();
   }

   public final ItemTextStyle getStyle() {
      return this.style;
   }
}
