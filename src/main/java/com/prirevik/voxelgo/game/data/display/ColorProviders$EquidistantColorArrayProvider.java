package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * Colors spaced evenly across t from 0 to 1. The inputs are copied.
 */
public class ColorProviders$EquidistantColorArrayProvider implements IColorProvider {
   private Array<Color> colors;
   private Color tmpColor;

   @SuppressWarnings("unused")
   private ColorProviders$EquidistantColorArrayProvider() {
      tmpColor = new Color();
   }

   public ColorProviders$EquidistantColorArrayProvider(Color... colorArray) {
      this();

      // Needs at least two colors. With one, (colors.size - 1) is zero in the divisions in
      // getValue.
      assert colorArray.length > 1;
      this.colors = new Array<Color>(colorArray.length);
      for (int i = 0; i < colorArray.length; ++i) {
         Color c = colorArray[i];
         colors.add(new Color(c));
      }
   }

   public int getNumColors() {
      return colors.size;
   }

   /**
    * Out-of-range indices are ignored.
    */
   public void setColorAtIndex(int i, Color color) {
      if (i <= colors.size - 1 && i >= 0) {
         colors.get(i).set(color);
      }
   }

   public void setAlphaAtIndex(int i, float alpha) {
      if (i <= colors.size - 1 && i >= 0) {
         colors.get(i).a = alpha;
      }
   }

   @Override
   public float getValue(float t) {
      // t is expected in [0, 1]. Example with 3 colors and t = 0.75: idx 1.5, segment 1 to 2, minT
      // 0.5, maxT 1, l 0.5.
      float idx = t * (colors.size - 1);

      int minIdx = (int) idx;
      int maxIdx = Math.min(minIdx + 1, colors.size - 1);

      float minT = minIdx / (float) (colors.size - 1);
      float maxT = maxIdx / (float) (colors.size - 1);

      Color minColor = colors.get(minIdx);
      Color maxColor = colors.get(maxIdx);

      // At the last color there is no segment to interpolate over
      float l = maxIdx == minIdx ? 0 : (t - minT) / (maxT - minT);

      tmpColor.r = minColor.r * (1 - l) + maxColor.r * l;
      tmpColor.g = minColor.g * (1 - l) + maxColor.g * l;
      tmpColor.b = minColor.b * (1 - l) + maxColor.b * l;
      tmpColor.a = minColor.a * (1 - l) + maxColor.a * l;

      // tmpColor is reused on every call, and only its packed bits are returned.
      return tmpColor.toFloatBits();
   }
}
