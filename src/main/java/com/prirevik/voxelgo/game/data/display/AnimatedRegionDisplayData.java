/*
 * Extends a single atlas region with an index range, frame duration and play mode for animating
 * indexed regions. Atlas loading, size, offset and the billboard flag all come from the parent
 * class.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

/** Displays an animation from a range of indexed atlas regions. */
public class AnimatedRegionDisplayData extends AtlasRegionDisplayData {
   public final int indexStart;
   public final int indexEnd;
   public final float frameDuration;
   public final PlayMode playMode;

   public static final float DEFAULT_FRAME_DURATION = 0.1F;

   public AnimatedRegionDisplayData(final String atlasPath, final String regionName, final float width, final float height, final float xOffset, int indexStart,
         int indexEnd, final float frameDuration, final PlayMode playMode, final boolean billboarded) {
      super(atlasPath, regionName, width, height, xOffset, billboarded);
      this.frameDuration = frameDuration;
      this.playMode = playMode;
      this.indexStart = indexStart;
      this.indexEnd = indexEnd;
   }

}
