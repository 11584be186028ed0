/*
 * Animates the two offsets of an OffsetTableGroup: MINIMUM reads and writes offsetX and MAXIMUM
 * reads and writes offsetY, one float each.
 */
package com.prirevik.voxelgo.tween;

import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import aurelienribon.tweenengine.TweenAccessor;

public class RangeAccessor implements TweenAccessor {
    public static final int MINIMUM = 1;
    public static final int MAXIMUM = 2;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		OffsetTableGroup rangetray = (OffsetTableGroup)target;
		switch (tweenType) {
		
		case MINIMUM: {
			returnValues[0] = rangetray.getOffsetX();
			return 1;
		}
		
		case MAXIMUM: {
			returnValues[0] = rangetray.getOffsetY();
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
		OffsetTableGroup rangetray = (OffsetTableGroup)target;
		switch (tweenType) {
		case MINIMUM: {
            // Each type touches one axis only, so MINIMUM and MAXIMUM tweens running at once move
            // both offsets without either overwriting the other.
            rangetray.setOffsetX(newValues[0]);
            break;
        }
		case MAXIMUM: {
            rangetray.setOffsetY(newValues[0]);
            break;
		}
        default: {
            assert (false);
            break;
        }
		}
	}

}
