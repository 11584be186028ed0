/*
 * Groups IColorProvider implementations that map a parameter t to a color packed by
 * Color.toFloatBits. One returns a fixed color. One interpolates over evenly spaced colors. One
 * interpolates between timed keyframes found by binary search. The interpolating ones reuse a
 * per-instance scratch Color and return only its packed bits.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import java.util.Comparator;

/**
 * Holds the IColorProvider implementations as nested classes.
 */
public class ColorProviders {

    /**
     * Packs the color once at construction, so later changes to the source Color have no effect,
     * and t is ignored.
     */
    public static class ConstantColorProvider implements IColorProvider {

       private final float colorBits;

       public ConstantColorProvider(final Color sourceColor) {
          this.colorBits = sourceColor.toFloatBits();
       }

       @Override
       public float getValue(float t) {
          return colorBits;
       }

    }

    /**
     * Color i sits at t = i / (n - 1), spreading the colors evenly over 0..1.
     */
    public static class EquidistantColorArrayProvider implements IColorProvider {
       private Array<Color> colors;
       private Color tmpColor;

       @SuppressWarnings("unused")
       private EquidistantColorArrayProvider() {
          tmpColor = new Color();
       }

       /**
        * With assertions on, fewer than two colors fail. Each color is copied, so the setters
        * never touch the caller's objects.
        */
       public EquidistantColorArrayProvider(Color... colorArray) {
          this();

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
        * Indices outside 0..size-1 are ignored, and the stored copy is changed in place.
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
          // Valid t lies in 0..1. Example with three colors and t = 0.75: idx is 1.5, minIdx 1,
          // maxIdx 2, minT 0.5 and maxT 1.0, so l = 0.5, halfway between colors 1 and 2.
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

          return tmpColor.toFloatBits();
       }
    }

    /**
     * Keeps keyframes sorted by time. getValue clamps t to the first and last times and blends the
     * pair around it.
     */
    public static class KeyframedColorProvider implements IColorProvider {
       protected Array<ColorKeyframe> keyframes = new Array<ColorKeyframe>(ColorKeyframe.class);
       private Color tmpColor = new Color();

       private static final Comparator<ColorKeyframe> COMPARATOR = new Comparator<ColorKeyframe>() {
          @Override
          public final int compare(ColorKeyframe o1, ColorKeyframe o2) {
             return (int) Math.signum(o1.time - o2.time);
          }
       };

       public KeyframedColorProvider() {
       }

       public Array<ColorKeyframe> getKeyframes() {
          return keyframes;
       }

       /**
        * A keyframe with exactly this time has its color overwritten in place. Otherwise a copy is
        * added and the list is re-sorted, keeping getValue's binary search valid.
        */
       public void addKeyframe(float time, Color color) {
          for (ColorKeyframe kf : keyframes) {
             if (kf.time == time) {
                kf.color.set(color);
                return;
             }
          }

          keyframes.add(new ColorKeyframe(time, new Color(color)));
          keyframes.sort(COMPARATOR);
       }

       public void removeKeyframe(float time) {
          for (int i = 0; i < keyframes.size; ++i) {
             if (keyframes.get(i).time == time) {
                keyframes.removeIndex(i);
                break;
             }
          }
       }

       @Override
       public float getValue(float t) {
          // With no keyframes the result is white; with one, it is that keyframe's color for every
          // t.
          if (keyframes.size < 2) {
             return (keyframes.size == 1) ? keyframes.get(0).color.toFloatBits() : Color.WHITE.toFloatBits();
          }

          // After clamping, some adjacent pair brackets t, and the search below relies on this to
          // stop.
          t = MathUtils.clamp(t, keyframes.get(0).time, keyframes.get(keyframes.size - 1).time);

          // Interpolate between the 2 surrounding keyframes

          int low = 0;
          int high = keyframes.size - 1;

          while (true) {
             // Each step tests the pair (mid, mid + 1). Example with times 0, 1, 3 and t = 0.5:
             // mid 1 tests 1..3, and t is below 1, so high becomes 0. mid 0 then tests 0..1,
             // giving l = 0.5.
             int mid = (low + high) >>> 1;
             if(mid+1 >= keyframes.size){
                System.out.println("INDEX OOB");
             }
             ColorKeyframe lowKf = keyframes.get(mid);
             ColorKeyframe highKf = keyframes.get(mid + 1);

             if (t >= lowKf.time && t <= highKf.time) {
                // addKeyframe never stores two equal times, so this divisor is positive for
                // keyframes added through it.
                float l = (t - lowKf.time) / (highKf.time - lowKf.time);
                tmpColor.r = lowKf.color.r * (1 - l) + highKf.color.r * l;
                tmpColor.g = lowKf.color.g * (1 - l) + highKf.color.g * l;
                tmpColor.b = lowKf.color.b * (1 - l) + highKf.color.b * l;
                tmpColor.a = lowKf.color.a * (1 - l) + highKf.color.a * l;
                return tmpColor.toFloatBits();
             } else if (t < lowKf.time) {
                high = mid - 1;
             } else {
                low = mid + 1;
             }
          }
       }

        /**
         * The two-argument constructor stores the given Color itself rather than a copy.
         */
        public static class ColorKeyframe {

           public float time;
           public Color color;

           public ColorKeyframe(){
              color = new Color(Color.WHITE);
           }

           public ColorKeyframe(float time, Color color) {
              this();
              this.time = time;
              this.color = color;
           }
        }
    }
}
