/*
 * Image whose preferred width and height are both zero; the owner passed to the constructor is not
 * stored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DesaturableImage;

/** Image that takes no space in layout. */
final class EmptyIcon extends DesaturableImage {
   /**
    * Callers set its size directly, as ItemIconWidget.layout does.
    */
   EmptyIcon(ItemIconWidget owner) {
   }

   @Override
   public final float getPrefWidth() {
      return 0.0F;
   }

   @Override
   public final float getPrefHeight() {
      return 0.0F;
   }
}
