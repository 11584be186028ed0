/*
 * Lets the tween engine animate a libgdx Color in place by reading and writing its public r, g, b
 * and a fields, either one channel or the three color channels at once.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.graphics.Color;
import aurelienribon.tweenengine.TweenAccessor;

public class ColorAccessor implements TweenAccessor {

	public static final int A = 1;
	public static final int R = 2;
	public static final int G = 3;
	public static final int B = 4;
	public static final int RGB = 5;

	@Override
	public final int getValues(Object sprite, int tweenType, float[] returnValues) {
		Color c = (Color) sprite;
		switch (tweenType) {
		case A:
			returnValues[0] = c.a;
			return 1;
		case R:
			returnValues[0] = c.r;
			return 1;
		case G:
			returnValues[0] = c.g;
			return 1;
		case B:
			returnValues[0] = c.b;
			return 1;
		// RGB moves three values and leaves alpha as it is; tweening alpha too takes a separate A
		// tween.
		case RGB:
			returnValues[0] = c.r;
			returnValues[1] = c.g;
			returnValues[2] = c.b;
			return 3;
		default:
			assert(false);
			return -1;
		}
	}

	@Override
	public final void setValues(Object sprite, int tweenType, float[] newValues) {
		Color c = (Color) sprite;
		switch (tweenType) {
		case A:
			// Fields are written directly on the Color object, so every holder of this same
			// instance sees each step.
			c.a = newValues[0];
			break;
		case R:
			c.r = newValues[0];
			break;
		case G:
			c.g = newValues[0];
			break;
		case B:
			c.b = newValues[0];
			break;
		case RGB:
			c.r = newValues[0];
			c.g = newValues[1];
			c.b = newValues[2];
			break;
		default:
			assert(false);
		}
	}
}
