package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.MathUtils;

public class FloatProviders$SinWaveFloatProvider implements IFloatProvider {
	private float value;
	private float phaseOffsetRad;
	private float frequencyMult;
	
	private FloatProviders$SinWaveFloatProvider() { }
	
	public FloatProviders$SinWaveFloatProvider(float aValue, float aOffsetRad, float aFrequency) {
		value = aValue;
		phaseOffsetRad = aOffsetRad;
		// aFrequency is in cycles per time unit. For example, 1 gives a period of 1 and 0.5 gives
		// a period of 2.
		frequencyMult = 2 * MathUtils.PI * aFrequency;
	}
	
	@Override
	public float getValue(float aTime) {
		// Rescaled from -1..1 to 0..value. With no offset, time 0 gives value / 2.
		return ((1f + MathUtils.sin(phaseOffsetRad + frequencyMult * aTime)) / 2f) * value;
	}
	
}
