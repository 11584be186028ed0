/*
 * Maps four tween types to DamageText state: ALPHA to the color's alpha, LOCATION to rise speed,
 * SCALE to scale and MAXX to age. Each type reads and writes one float.
 */
package com.prirevik.voxelgo.tween;

import com.prirevik.voxelgo.shake.DamageText;
import aurelienribon.tweenengine.TweenAccessor;

public class GameActorAccessor implements TweenAccessor {
	
	public static final int LOCATION = 1;
	public static final int ALPHA = 2;
	public static final int SCALE = 3;
	public static final int MAXX = 4;


	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		DamageText actor = (DamageText)target;
		switch (tweenType) {
		case ALPHA: {
			returnValues[0] = actor.getColor().a;
			return 1;
		}
		case MAXX: {
			returnValues[0] = actor.getAge();
			return 1;
		}
		case LOCATION: {
			returnValues[0] = actor.getRiseSpeed();
			return 1;
		}
		// Only scaleX is reported as the start value, and setValues passes the result to the
		// one-argument setScale.
		case SCALE: {
			returnValues[0] = actor.getScaleX();
			return 1;
		}
		default: {
			assert (false);
			return -1;
		}
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		DamageText actor = (DamageText)target;
		switch (tweenType) {
		case ALPHA: {
			// Alpha is written straight into the Color returned by getColor rather than through a
			// setter.
			actor.getColor().a = newValues[0];
			break;
		}
		case LOCATION: {
			actor.setRiseSpeed(newValues[0]);
			break;
		}
		case SCALE: {
			actor.setScale(newValues[0]);
			break;
		}
		case MAXX: {
			actor.setAge(newValues[0]);
			break;
		}
		default: {
			assert (false);
			break;
		}
		}
	}

}
