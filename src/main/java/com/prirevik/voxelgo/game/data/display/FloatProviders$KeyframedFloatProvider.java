package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class FloatProviders$KeyframedFloatProvider implements IFloatProvider {
	private static final Comparator<FloatProviders$KeyframedFloatProvider$FloatKeyframe> COMPARATOR = new Comparator<FloatProviders$KeyframedFloatProvider$FloatKeyframe>() {
		@Override
		public int compare(FloatProviders$KeyframedFloatProvider$FloatKeyframe aO1, FloatProviders$KeyframedFloatProvider$FloatKeyframe aO2) {
			// Uses the sign of the float difference. A direct int cast would turn a gap such as
			// 0.3 into 0 and treat the frames as equal.
			return (int) Math.signum(aO1.time - aO2.time);
		}
	};
	
	/**
	 * Kept sorted by time because getValue's binary search relies on it. getKeyframes returns this
	 * live array, so changing times through it can break that order.
	 */
	protected Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe> keyframes = new Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe>(FloatProviders$KeyframedFloatProvider$FloatKeyframe.class);
	
	public Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe> getKeyframes() {
		return keyframes;
	}
	
	public void addKeyframe(float aTime, float aValue) {
		for (FloatProviders$KeyframedFloatProvider$FloatKeyframe frame : keyframes) {
			// Times are compared exactly. An equal time overwrites that frame's value, while a
			// nearly equal time adds a new frame.
			if (frame.time == aTime) {
				frame.value = aValue;
				return;
			}
		}
		
		keyframes.add(new FloatProviders$KeyframedFloatProvider$FloatKeyframe(aTime, aValue));
		keyframes.sort(COMPARATOR);
	}
	
	public void removeKeyframe(float aTime) {
		for (int i = 0; i < keyframes.size; i++) {
			FloatProviders$KeyframedFloatProvider$FloatKeyframe frame = keyframes.get(i);
			if (frame.time == aTime) {
				keyframes.removeIndex(i);
				break;
			}
		}
	}
	
	@Override
	public float getValue(float aTime) {
		if (keyframes.size >= 2) {
			// Clamping makes times past either end return the end values. It also keeps aTime
			// inside some pair, so the search returns.
			aTime = MathUtils.clamp(aTime, keyframes.get(0).time, keyframes.get(keyframes.size - 1).time);
	        int min = 0;
	        int max = keyframes.size - 1;
	        // Binary search for the pair of keyframes surrounding aTime, then lerp between them
	        while (true) {
	            int mid = (min + max) >>> 1;
	            FloatProviders$KeyframedFloatProvider$FloatKeyframe min2Frame = keyframes.get(mid);
	            FloatProviders$KeyframedFloatProvider$FloatKeyframe max2Frame = keyframes.get(mid + 1);
	            if (aTime >= min2Frame.time && aTime <= max2Frame.time) {
	            	// This is never zero, because addKeyframe keeps times distinct.
	            	float frameDiff = max2Frame.time - min2Frame.time;
	            	float alpha = (aTime - min2Frame.time) / frameDiff;
	                // For example, frames (0, 10) and (2, 20) at time 0.5 give alpha 0.25 and a
	                // value of 12.5.
	                return min2Frame.value * (1 - alpha) + max2Frame.value * alpha;
	            }

	            if (aTime < min2Frame.time) {
	                max = mid - 1;
	            } else {
	                min = mid + 1;
	            }
	        }
		}
		
		// With one frame its value is returned for any time. With no frames the result is 1.
		return keyframes.size == 1 ? keyframes.get(0).value : 1;
	}
}
