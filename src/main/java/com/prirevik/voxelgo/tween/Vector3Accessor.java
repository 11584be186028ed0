/*
 * Tweens the fields of a libgdx Vector3 in place for any one, two or all three axes. getValues
 * returns how many floats it filled, one to three. setValues reads that many from newValues in the
 * same axis order.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.math.Vector3;
import aurelienribon.tweenengine.TweenAccessor;

public class Vector3Accessor implements TweenAccessor {

	/**
	 * These are sequential ids, not bit flags: Z is 3, so X | Y selects Z. They differ from
	 * PositionAccessor's ids, where Z is 4 and XY is 3.
	 */
	public static final int X = 1;
	public static final int Y = 2;
	public static final int Z = 3;
	public static final int XY = 4;
	public static final int XZ = 5;
	public static final int YZ = 6;
	public static final int XYZ = 7;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
	    Vector3 vec = (Vector3)target;
        switch (tweenType) {
            case X: {
                returnValues[0] = vec.x;
                return 1;
            }
            case Y: {
                returnValues[0] = vec.y;
                return 1;
            }
            case Z: {
                returnValues[0] = vec.z;
                return 1;
            }
            case XY: {
                returnValues[0] = vec.x;
                returnValues[1] = vec.y;
                return 2;
            }
            // Two-axis types keep the named axes in x, y, z order; XZ puts x in slot 0 and z in
            // slot 1.
            case XZ: {
                returnValues[0] = vec.x;
                returnValues[1] = vec.z;
                return 2;
            }
            case YZ: {
                returnValues[0] = vec.y;
                returnValues[1] = vec.z;
                return 2;
            }
            case XYZ: {
                returnValues[0] = vec.x;
                returnValues[1] = vec.y;
                returnValues[2] = vec.z;
                return 3;
            }
            default: {
                assert (false);
                return -1;
            }
        }
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
	    Vector3 vec = (Vector3)target;
        switch (tweenType) {
            case X: {
                vec.x = newValues[0];
                break;
            }
            case Y: {
                vec.y = newValues[0];
                break;
            }
            case Z: {
                vec.z = newValues[0];
                break;
            }
            case XY: {
                vec.x = newValues[0];
                vec.y = newValues[1];
                break;
            }
            case XZ: {
                vec.x = newValues[0];
                // y is left as it is; e.g. newValues (3, 7) on (1, 2, 5) gives (3, 2, 7).
                vec.z = newValues[1];
                break;
            }
            case YZ: {
                vec.y = newValues[0];
                vec.z = newValues[1];
                break;
            }
            case XYZ: {
                vec.x = newValues[0];
                vec.y = newValues[1];
                vec.z = newValues[2];
                break;
            }
            default: {
                // With assertions off, an unknown type leaves the vector untouched.
                assert (false);
                break;
            }
        }
	}

}
