/*
 * Holds a block size and two colors for block hits.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

public class BlockHitData {
   
   public static final float DEFAULT_BLOCK_SIZE = 10;

   public final Color color;
   public final Color secondaryColor;
   
   public final float blockSize;

   public BlockHitData(int color, int secondaryColor, float blockSize) {
      this.color = new Color(Color.WHITE);
      this.secondaryColor = new Color(Color.GREEN);
      // Both ints are read as RGBA8888 values, replacing the white and green the colors start
      // with.
      this.color.set(color);
      this.secondaryColor.set(secondaryColor);
      this.blockSize = blockSize;
   }
}
