package com.prirevik.voxelgo.game.data.display;

/**
 * One value at one time of a FloatProviders$KeyframedFloatProvider.
 */
public class FloatProviders$KeyframedFloatProvider$FloatKeyframe {

	public float time;
	public float value;

	public FloatProviders$KeyframedFloatProvider$FloatKeyframe() {
	}

	public FloatProviders$KeyframedFloatProvider$FloatKeyframe(float time, float value) {
		this.time = time;
		this.value = value;
	}
}
