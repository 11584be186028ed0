/*
 * Plays a libGDX Animation on a sprite: advance adds frame time to a running total, and isFinished
 * asks the animation whether that total has passed its end.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public final class AnimatedRegionActor extends PooledAtlasSprite {
   private Animation<AtlasRegion> animation;
   private AtlasRegion lastFrame;
   private float elapsed;

   public AnimatedRegionActor(Animation<AtlasRegion> animation) {
      super(animation.getKeyFrame(0.0F));
      this.animation = animation;
      this.lastFrame = animation.getKeyFrame(0.0F);
   }

   public final void advance(float delta) {
      this.elapsed += delta;
      AtlasRegion keyFrame = this.animation.getKeyFrame(this.elapsed);
      // Regions are compared by reference, so setRegion runs only when the frame actually changes.
      // Seeding lastFrame with frame 0 avoids a redundant set on the first advance.
      if(keyFrame != this.lastFrame) {
         this.setRegion(keyFrame);
         this.lastFrame = keyFrame;
      }

   }

   public final Animation<AtlasRegion> getAnimation() {
      return this.animation;
   }

   public final boolean isFinished() {
      return this.animation.isAnimationFinished(this.elapsed);
   }
}
