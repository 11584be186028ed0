/*
 * Image that moves its rotation origin to its centre after every layout. A rotation such as the
 * shield row's 180 degrees therefore turns it in place instead of about its lower-left corner.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class RotatingArrowImage extends Image {
	   RotatingArrowImage(ShieldRow row, Drawable drawable, Scaling scaling) {
	      super(drawable, scaling);
	   }

	   // Keeps the rotation origin at the center after each layout.
	   @Override
	   public final void layout() {
	      super.layout();
	      this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
	   }
	}
