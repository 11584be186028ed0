/*
 * Fades one playing sound instance held in a PlayingSound. The volume is kept in the holder's own
 * field, and each new value is pushed to the libgdx Sound for that play id.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.audio.Sound;
import com.prirevik.voxelgo.localization.PlayingSound;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link PlayingSound} values.
 */
public class SoundAccessor implements TweenAccessor {
	public static final int VOLUME = 1;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		PlayingSound ps = (PlayingSound)target;
		switch (tweenType) {
		 	case VOLUME: {
                returnValues[0] = ps.volume;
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
        PlayingSound ps = (PlayingSound)target;
        switch (tweenType) {
            case VOLUME: {
                // The field is updated before the null check, so a holder without a Sound still
                // tracks the tweened volume.
                ps.volume = newValues[0];
                Sound sound = ps.sound;
                if (sound != null) {
                    // Zero or below stops the instance instead of setting its volume, so a
                    // fade-out tween ending at 0 also ends playback.
                    if (ps.volume <= 0) {
                        sound.stop(ps.playId);
                    } else {
                        sound.setVolume(ps.playId, ps.volume);
                    }
                }
                break;
            }
            default: {
                assert(false);
            }
        }
	}

}
