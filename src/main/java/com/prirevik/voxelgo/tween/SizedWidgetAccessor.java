/*
 * Animates two rates of a VortexGroup: WIDTH_FRACTION maps to rotation speed and FOV to scale
 * speed. Each is a single float passed straight through getValues and setValues.
 */
package com.prirevik.voxelgo.tween;

import com.prirevik.voxelgo.go_ui.widgets.VortexGroup;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link VortexGroup} values.
 *
 */
public class SizedWidgetAccessor implements TweenAccessor {
    public static final int WIDTH_FRACTION = 1;
    public static final int FOV = 2;

    @Override
    public final int getValues (Object target, int tweenType, float[] returnValues) {
    	VortexGroup sizedActor = (VortexGroup)target;
        switch (tweenType) {
            case WIDTH_FRACTION: {
                returnValues[0] = sizedActor.getRotationSpeed();
                return 1;
            }
            case FOV: {
                returnValues[0] = sizedActor.getScaleSpeed();
                return 1;
            }
            default: {
                assert (false);
                return -1;
            }
        }
    }

    @Override
    public final void setValues (Object target, int tweenType, float[] newValues) {
    	VortexGroup sizedActor = (VortexGroup)target;
        switch (tweenType) {
            case WIDTH_FRACTION: {
                // The setter is called on every tween update, so two separate tweens of
                // WIDTH_FRACTION and FOV can drive both speeds at the same time.
                sizedActor.setRotationSpeed(newValues[0]);
                break;
            }
            case FOV: {
                sizedActor.setScaleSpeed(newValues[0]);
                break;
            }
            default: {
                assert (false);
                break;
            }
        }
    }
}
