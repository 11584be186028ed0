/*
 * Tweens the x and y fields of a libgdx Vector2 in place, either axis alone or both together.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.math.Vector2;
import aurelienribon.tweenengine.TweenAccessor;

public class Vector2Accessor implements TweenAccessor {

	/**
	 * The ids are not bit flags: XY is 4, and 3, which X | Y would give, matches no case and
	 * reaches the default branch.
	 */
	public static final int X = 1;
	public static final int Y = 2;
	public static final int XY = 4;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
	    Vector2 vec = (Vector2)target;
        switch (tweenType) {
            case X: {
                returnValues[0] = vec.x;
                return 1;
            }
            case Y: {
                returnValues[0] = vec.y;
                return 1;
            }
            case XY: {
                returnValues[0] = vec.x;
                returnValues[1] = vec.y;
                return 2;
            }
            default: {
                assert (false);
                return -1;
            }
        }
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
	    Vector2 vec = (Vector2)target;
        switch (tweenType) {
            case X: {
                vec.x = newValues[0];
                break;
            }
            case Y: {
                vec.y = newValues[0];
                break;
            }
            case XY: {
                // Both fields are written on the target vector itself, so code holding this
                // Vector2 sees each step; e.g. (4, 6) sets x=4 and y=6.
                vec.x = newValues[0];
                vec.y = newValues[1];
                break;
            }
            default: {
                assert (false);
                break;
            }
        }		
	}

}
