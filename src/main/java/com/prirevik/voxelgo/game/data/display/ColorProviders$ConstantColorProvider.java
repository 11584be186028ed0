package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

public class ColorProviders$ConstantColorProvider implements IColorProvider {

   private final float colorBits;
   
   /**
    * Packs the color once, so later changes to sourceColor have no effect. getValue ignores t.
    */
   public ColorProviders$ConstantColorProvider(final Color sourceColor) {
      this.colorBits = sourceColor.toFloatBits();
   }
   
   @Override
   public float getValue(float t) {
      return colorBits;
   }

}
