/*
 * The image reports a preferred size of zero, so its parent layout decides its bounds. draw
 * computes a scroll amount from the offset, clips to the actor's rectangle with the scissor stack,
 * and paints two copies of the drawable one image height apart. setOffset is the only input that
 * moves the content.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

/**
 * An image that draws its drawable twice, stacked vertically and shifted by an offset,
 * clipped to its own bounds so that it can scroll.
 */
public class ScrollingTiledImage extends DesaturableImage {
   private Rectangle clipArea;
   private Rectangle scissorArea;
   int offset = 0;

   public ScrollingTiledImage(Drawable drawable, Scaling scaling) {
      super(drawable, scaling);
      this.scissorArea = new Rectangle();
      this.clipArea = new Rectangle();
   }

   @Override
   public void layout() {
      super.layout();
   }

   @Override
   public float getPrefWidth() {
      return 0.0F;
   }

   @Override
   public float getPrefHeight() {
      return 0.0F;
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      Drawable drawable = this.getDrawable();
      this.validate();
      Color color = this.getColor();
      batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
      float x = this.getX();
      float y = this.getY();
      // The offset wraps at the image height. With a height of 100 and an offset of 250, scroll is
      // 50, and both copies shift down by 50. Java's % keeps the sign, so an offset of -30 shifts
      // the copies up by 30.
      int scroll = this.offset % (int)this.getImageHeight();
      this.clipArea.set(this.getX(), this.getY(), this.getWidth(), this.getHeight());
      // Flushing before the push keeps earlier batched draws from being clipped. The flush after
      // the two draws makes sure they are rendered under this scissor before it is popped.
      batch.flush();
      this.scissorArea.set(0.0F, 0.0F, 0.0F, 0.0F);
      ScissorStack.calculateScissors(this.getStage().getCamera(), batch.getTransformMatrix(), this.clipArea, this.scissorArea);
      // pushScissors returns false for an empty clip area. In that case nothing is drawn, and
      // there is nothing to pop.
      if(ScissorStack.pushScissors(this.scissorArea)) {
         drawable.draw(batch, x + this.getImageX(), y + this.getImageY() - (float)scroll, this.getWidth(), this.getImageHeight());
         x = x + this.getImageX();
         // The second copy starts one image height above the first, so the clip area stays covered
         // as scroll moves through 0 to the image height.
         y = y + this.getImageY() - (float)scroll + this.getImageHeight();
         drawable.draw(batch, x, y, this.getWidth(), this.getImageHeight());
         batch.flush();
         ScissorStack.popScissors();
      }

   }

   public final void setOffset(int offset) {
      this.offset = offset;
   }

   public final int getOffset() {
      return this.offset;
   }
}
