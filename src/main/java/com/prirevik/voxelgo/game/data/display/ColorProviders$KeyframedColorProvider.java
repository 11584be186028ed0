package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * Interpolates linearly between keyframes that are kept sorted by time.
 */
public class ColorProviders$KeyframedColorProvider implements IColorProvider {
   protected Array<ColorProviders$KeyframedColorProvider$ColorKeyframe> keyframes = new Array<ColorProviders$KeyframedColorProvider$ColorKeyframe>(ColorProviders$KeyframedColorProvider$ColorKeyframe.class);
   private Color tmpColor = new Color();
   
   private static final Comparator<ColorProviders$KeyframedColorProvider$ColorKeyframe> COMPARATOR = new Comparator<ColorProviders$KeyframedColorProvider$ColorKeyframe>() {
      @Override
      public final int compare(ColorProviders$KeyframedColorProvider$ColorKeyframe o1, ColorProviders$KeyframedColorProvider$ColorKeyframe o2) {
         // Applies signum before the cast, so a difference like 0.3 is not truncated to 0.
         return (int) Math.signum(o1.time - o2.time);
      }
   };

   public ColorProviders$KeyframedColorProvider() {
   }
   
   /**
    * Returns the live array. Any change to times must keep it sorted for getValue.
    */
   public Array<ColorProviders$KeyframedColorProvider$ColorKeyframe> getKeyframes() {
      return keyframes;
   }
   
   /**
    * An equal time replaces that keyframe's color in place, so each time stays unique. Sorting
    * keeps the search in getValue valid.
    */
   public void addKeyframe(float time, Color color) {
      for (ColorProviders$KeyframedColorProvider$ColorKeyframe kf : keyframes) {
         if (kf.time == time) {
            kf.color.set(color);
            return;
         }
      }
      
      keyframes.add(new ColorProviders$KeyframedColorProvider$ColorKeyframe(time, new Color(color)));
      keyframes.sort(COMPARATOR);
   }

   /**
    * Removes only the first exact float match. Unknown times are ignored.
    */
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
      // No keyframes gives white; one keyframe gives its color.
      if (keyframes.size < 2) {
         return (keyframes.size == 1) ? keyframes.get(0).color.toFloatBits() : Color.WHITE.toFloatBits();
      }

      // Clamping guarantees that t lies within some segment, which the search below needs.
      t = MathUtils.clamp(t, keyframes.get(0).time, keyframes.get(keyframes.size - 1).time);

      // Interpolate between the 2 surrounding keyframes

      int low = 0;
      int high = keyframes.size - 1;

      // Binary search over segments [mid, mid + 1]. Example with times 0, 0.5, 1 and t = 0.75: mid
      // 1, segment 0.5 to 1, l 0.5.
      while (true) {
         int mid = (low + high) >>> 1;
         if(mid+1 >= keyframes.size){
            System.out.println("INDEX OOB");
         }
         ColorProviders$KeyframedColorProvider$ColorKeyframe lowKf = keyframes.get(mid);
         ColorProviders$KeyframedColorProvider$ColorKeyframe highKf = keyframes.get(mid + 1);

         if (t >= lowKf.time && t <= highKf.time) {
            // addKeyframe keeps times distinct, so this span is non-zero.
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
}
