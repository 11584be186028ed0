/*
 * Tweens either the visual or the regular position of a BaseEntity, chosen by testing FLAG_VISUAL
 * in both methods. getValues switches on the low three bits to pick which axes it reports.
 * setValues tests each axis bit on its own, and both keep x, y, z order. setValues starts from the
 * current position, so any axis the type does not select is written back unchanged.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for the position of a {@link BaseEntity}.
 * The low three bits of the tween type select the axes; {@link #FLAG_VISUAL}
 * selects the visual position instead of the regular one.
 */
public class PositionAccessor implements TweenAccessor {

	public static final int X = 1;
	public static final int Y = 2;
	public static final int XY = 3;
	public static final int Z = 4;
	public static final int XZ = 5;
	public static final int YZ = 6;
	public static final int XYZ = 7;
	public static final int FLAG_VISUAL = 8;

	@Override
	public final int getValues(final Object target, final int tweenType,
                       final float[] returnValues) {
		final BaseEntity entity = (BaseEntity) target;
		final Vector3 position = (tweenType & FLAG_VISUAL) != 0 ? entity.getVisualPosition() : entity.getPosition();
		// Masking with 7 drops FLAG_VISUAL, so X | FLAG_VISUAL (9) reads x from the visual
		// position; a type whose low three bits are 0 reaches the default branch.
		switch (tweenType & 7) {
		case X: {
			returnValues[0] = position.x;
			return 1;
		}
		case Y: {
			returnValues[0] = position.y;
			return 1;
		}
		case XY: {
			returnValues[0] = position.x;
			returnValues[1] = position.y;
			return 2;
		}
		case Z: {
			returnValues[0] = position.z;
			return 1;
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
		case XYZ: {
			returnValues[0] = position.x;
			returnValues[1] = position.y;
			returnValues[2] = position.z;
			return 3;
		}
		default: {
			assert (false);
			return -1;
		}
		}
	}

	@Override
	public final void setValues(final Object target, final int tweenType,
                         final float[] newValues) {
		final BaseEntity entity = (BaseEntity) target;
		final Vector3 position = (tweenType & FLAG_VISUAL) != 0 ? entity.getVisualPosition() : entity.getPosition();
		float x = position.x;
		float y = position.y;
		float z = position.z;
		// index advances only past axes that are present, so for XZ (5) x takes newValues[0] and z
		// takes newValues[1].
		int index = 0;
		if ((tweenType & X) != 0) {
			x = newValues[index++];
		}
		if ((tweenType & Y) != 0) {
			y = newValues[index++];
		}
		if ((tweenType & Z) != 0) {
			// No increment is needed because Z is the last axis read.
			z = newValues[index];
		}
		// The same flag test that picked the vector above picks the setter here, so a visual tween
		// never writes the regular position.
		if ((tweenType & FLAG_VISUAL) != 0) {
			entity.setVisualPosition(x, y, z);
		} else {
			entity.setPositionXYZ(x, y, z);
		}
	}

}
