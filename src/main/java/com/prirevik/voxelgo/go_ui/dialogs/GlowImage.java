/*
 * Image that, after each layout, resets its scale to 60% and its origin to its centre, so it
 * shrinks around its middle.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class GlowImage extends Image {
   GlowImage(ChestRewardPanel panel, Drawable drawable, Scaling scaling) {
      super(drawable, scaling);
   }

   @Override
   public final void layout() {
      super.layout();
      this.setScale(0.6F, 0.6F);
      this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
   }
}
