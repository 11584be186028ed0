/*
 * Animates a SimEntity's position and head angle for the tween engine. Position types read from
 * getPosition and write through a single setPositionXYZ call that rebuilds all three coordinates.
 * Axes the type does not name are taken from the current position. The type ids are plain
 * sequential numbers, not bit flags: Z is 3 and XY is 4, so OR-ing X and Y gives Z. These ids also
 * differ from PositionAccessor's for the same names.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import aurelienribon.tweenengine.TweenAccessor;

public class TransformAccessor implements TweenAccessor {

	public static final int X = 1;
	public static final int Y = 2;
	public static final int Z = 3;
	public static final int XY = 4;
	public static final int XZ = 5;
	public static final int YZ = 6;
	public static final int XYZ = 7;
	public static final int HEAD_ANGLE = 8;
	
	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
        SimEntity entity = (SimEntity)target;
        Vector3 position = entity.getPosition();
        switch (tweenType) {
            case X:
            {
                returnValues[0] = position.x;
                return 1;
            }
            case Y:
            {
                returnValues[0] = position.y;
                return 1;
            }
            case Z: {
                returnValues[0] = position.z;
                return 1;
            }
            case XY:
            {
                returnValues[0] = position.x;
                returnValues[1] = position.y;
                return 2;
            }
            case XZ: {
                returnValues[0] = position.x;
                returnValues[1] = position.z;
                return 2;
            }
            case YZ: {
                returnValues[0] = position.y;
                returnValues[1] = position.z;
                return 2;
            }
            case XYZ:
            {
                returnValues[0] = position.x;
                returnValues[1] = position.y;
                returnValues[2] = position.z;
                return 3;
            }
            case  HEAD_ANGLE: {
            	returnValues[0] = entity.getHeadAngle();
            	return 1;
            }
            default:
            {
                // With assertions off, an unknown type returns -1 to the engine.
                assert (false);
                return -1;
            }
        }
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
        SimEntity entity = (SimEntity)target;
        // The untouched axes come from this vector. Its components are evaluated as call arguments
        // before setPositionXYZ runs, so a setter writing into the same vector cannot disturb
        // them.
        Vector3 position = entity.getPosition();
        switch (tweenType) {
            case X:
            {
                entity.setPositionXYZ(newValues[0], position.y, position.z);
                break;
            }
            case Y:
            {
                entity.setPositionXYZ(position.x, newValues[0], position.z);
                break;
            }
            case Z: {
                entity.setPositionXYZ(position.x, position.y, newValues[0]);
                break;
            }
            case XY:
            {
                entity.setPositionXYZ(newValues[0], newValues[1], position.z);
                break;
            }
            case XZ: {
                // XZ puts newValues[0] into x and newValues[1] into z and keeps y; e.g. (3, 7) at
                // position (1, 2, 5) gives (3, 2, 7).
                entity.setPositionXYZ(newValues[0], position.y, newValues[1]);
                break;
            }
            case YZ: {
                entity.setPositionXYZ(position.x, newValues[0], newValues[1]);
                break;
            }
            case XYZ:
            {
                entity.setPositionXYZ(newValues[0], newValues[1], newValues[2]);
                break;
            }
            case  HEAD_ANGLE: {
            	// HEAD_ANGLE goes through setHeadAngle and leaves the position vector alone.
            	entity.setHeadAngle(newValues[0]);
            	break;
            }
            default:
            {
                assert (false);
                break;
            }
        }
	}
}
