/*
 * Supplies two IFloatProvider implementations that map a time to a float. KeyframedFloatProvider
 * keeps keyframes sorted by time with at most one keyframe per time, and interpolates linearly
 * between them. SinWaveFloatProvider returns a sine wave scaled into the range from 0 to its
 * value.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import java.util.Comparator;

/**
 * Holds the IFloatProvider implementations as nested classes.
 */
public class FloatProviders {

	public static class KeyframedFloatProvider implements IFloatProvider {
		/**
		 * Orders keyframes by ascending time; the float difference is reduced to -1, 0 or 1 so
		 * that fractional gaps are not truncated to 0 by the int cast.
		 */
		private static final Comparator<FloatKeyframe> COMPARATOR = new Comparator<FloatKeyframe>() {
			@Override
			public int compare(FloatKeyframe aO1, FloatKeyframe aO2) {
				return (int) Math.signum(aO1.time - aO2.time);
			}
		};

		/**
		 * The array returned by getKeyframes is the live one; callers that edit it must keep times
		 * ascending for getValue's search to work.
		 */
		protected Array<FloatKeyframe> keyframes = new Array<FloatKeyframe>(FloatKeyframe.class);

		public Array<FloatKeyframe> getKeyframes() {
			return keyframes;
		}

		/**
		 * Replaces the value of an existing keyframe whose time is exactly equal, without
		 * re-sorting because its time does not change; otherwise appends the keyframe and
		 * re-sorts.
		 */
		public void addKeyframe(float aTime, float aValue) {
			for (FloatKeyframe frame : keyframes) {
				if (frame.time == aTime) {
					frame.value = aValue;
					return;
				}
			}

			keyframes.add(new FloatKeyframe(aTime, aValue));
			keyframes.sort(COMPARATOR);
		}

		/**
		 * Removes only the first keyframe with exactly this time; if no keyframe matches, nothing
		 * is removed.
		 */
		public void removeKeyframe(float aTime) {
			for (int i = 0; i < keyframes.size; i++) {
				FloatKeyframe frame = keyframes.get(i);
				if (frame.time == aTime) {
					keyframes.removeIndex(i);
					break;
				}
			}
		}

		@Override
		public float getValue(float aTime) {
			if (keyframes.size >= 2) {
				// Clamps the time to the first and last keyframe times, so the search always finds
				// a bracketing pair; for keyframes at 0 and 2, a time of 5 becomes 2.
				aTime = MathUtils.clamp(aTime, keyframes.get(0).time, keyframes.get(keyframes.size - 1).time);
		        int min = 0;
		        int max = keyframes.size - 1;
		        // Binary search for the pair of keyframes surrounding aTime, then lerp between them
		        while (true) {
		            int mid = (min + max) >>> 1;
		            FloatKeyframe min2Frame = keyframes.get(mid);
		            FloatKeyframe max2Frame = keyframes.get(mid + 1);
		            if (aTime >= min2Frame.time && aTime <= max2Frame.time) {
		            	float frameDiff = max2Frame.time - min2Frame.time;
		            	float alpha = (aTime - min2Frame.time) / frameDiff;
		                // Linear blend: for keyframes (0, 10) and (2, 20) at time 1.5, alpha is
		                // 0.75 and the result is 10*0.25 + 20*0.75 = 17.5.
		                return min2Frame.value * (1 - alpha) + max2Frame.value * alpha;
		            }

		            if (aTime < min2Frame.time) {
		                max = mid - 1;
		            } else {
		                min = mid + 1;
		            }
		        }
			}

			// A single keyframe gives its value at every time; an empty provider gives 1.
			return keyframes.size == 1 ? keyframes.get(0).value : 1;
		}

		/**
		 * One value at one time of a KeyframedFloatProvider.
		 */
		public static class FloatKeyframe {

			public float time;
			public float value;

			public FloatKeyframe() {
			}

			public FloatKeyframe(float time, float value) {
				this.time = time;
				this.value = value;
			}
		}
	}

	public static class SinWaveFloatProvider implements IFloatProvider {
		private float value;
		private float phaseOffsetRad;
		private float frequencyMult;

		private SinWaveFloatProvider() { }

		public SinWaveFloatProvider(float aValue, float aOffsetRad, float aFrequency) {
			value = aValue;
			phaseOffsetRad = aOffsetRad;
			// Stores the angular rate, so a frequency of 0.5 gives π radians per time unit.
			frequencyMult = 2 * MathUtils.PI * aFrequency;
		}

		@Override
		public float getValue(float aTime) {
			// Maps sin from [-1, 1] to [0, 1] and scales it by value; for value 4, zero offset and
			// frequency 0.5, time 0.5 gives 4 and time 0 gives 2.
			return ((1f + MathUtils.sin(phaseOffsetRad + frequencyMult * aTime)) / 2f) * value;
		}

	}
}
