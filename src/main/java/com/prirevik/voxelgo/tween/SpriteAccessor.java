/*
 * Lets the tween engine animate a libgdx Sprite's tint and scale, one channel or axis at a time or
 * several together. getValues reads from the sprite's color and scale. setValues first reads the
 * current values, so any channel or axis a tween type does not name is written back unchanged.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens alpha, tint and scale of a Sprite. Tint values are written through the sprite's
 * setColor.
 */
public class SpriteAccessor implements TweenAccessor {

	public static final int ALPHA = 1;
	public static final int TINT_R = 2;
	public static final int TINT_G = 3;
	public static final int TINT_B = 4;
	public static final int TINT_RGB = 5;
	public static final int SCALE_X = 6;
	public static final int SCALE_Y = 7;
	public static final int SCALE_XY = 8;

	@Override
	public final int getValues(Object sprite, int tweenType, float[] returnValues) {
		Sprite s = (Sprite) sprite;
		Color c = s.getColor();
		switch (tweenType) {
		case ALPHA:
			returnValues[0] = c.a;
			return 1;
		case TINT_R:
			returnValues[0] = c.r;
			return 1;
		case TINT_G:
			returnValues[0] = c.g;
			return 1;
		case TINT_B:
			returnValues[0] = c.b;
			return 1;
		// TINT_RGB moves three values and leaves alpha to the ALPHA type.
		case TINT_RGB:
			returnValues[0] = c.r;
			returnValues[1] = c.g;
			returnValues[2] = c.b;
			return 3;
		case SCALE_X:
			returnValues[0] = s.getScaleX();
			return 1;
		case SCALE_Y:
			returnValues[0] = s.getScaleY();
			return 1;
		case SCALE_XY:
			returnValues[0] = s.getScaleX();
			returnValues[1] = s.getScaleY();
			return 2;
		default:
			
			assert(false);
			return -1;
		}
	}

	@Override
	public final void setValues(Object sprite, int tweenType, float[] newValues) {
		Sprite s = (Sprite) sprite;
		Color c = s.getColor();
		switch (tweenType) {
		case ALPHA:
			// Alpha goes through setAlpha, while the tint cases go through setColor.
			s.setAlpha(newValues[0]);
			break;
		case TINT_R:
			// Each tint case passes the untouched channels from c, so TINT_R with 0.5 on an opaque
			// white sprite gives (0.5, 1, 1, 1).
			s.setColor(newValues[0], c.g, c.b, c.a);
			break;
		case TINT_G:
			s.setColor(c.r, newValues[0], c.b, c.a);
			break;
		case TINT_B:
			s.setColor(c.r, c.g, newValues[0], c.a);
			break;
		case TINT_RGB:
			s.setColor(newValues[0], newValues[1], newValues[2], c.a);
			break;
		case SCALE_X:
			// setScale takes both axes, so the current scaleY is passed back to keep it.
			s.setScale(newValues[0], s.getScaleY());
			break;
		case SCALE_Y:
			s.setScale(s.getScaleX(), newValues[0]);
			break;
		case SCALE_XY:
			s.setScale(newValues[0], newValues[1]);
			break;
		default:
			
			assert(false);
		}
	}
}
