/*
 * Lets the tween engine fade a libgdx Music by reading its volume and setting each interpolated
 * value back, e.g. a tween from 1 to 0 for a fade-out.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.audio.Music;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link Music} values.
 */
public class MusicAccessor implements TweenAccessor {
	/** The music's volume is tweened */
	public final static int MUSIC_VOLUME = 1;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		Music music = (Music)target;
		switch (tweenType) {
			case MUSIC_VOLUME: {
				returnValues[0] = music.getVolume();
				return 1;
			}
			default: {
				assert(false);
				return -1;
			}
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Music music = (Music)target;
		switch (tweenType) {
			case MUSIC_VOLUME: {
				// The value goes to setVolume as it is; this code does not clamp it, so the
				// tween's targets decide the range.
				music.setVolume(newValues[0]);
				break;
			}
			default: {
				assert(false);
			}
		}
	}

}
