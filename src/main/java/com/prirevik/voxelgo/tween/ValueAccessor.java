/*
 * Animates the agro value of an AgroPortrait through the single SIZE tween type, reading it with
 * getAgroValue and writing each interpolated float back with setAgroValue.
 */
package com.prirevik.voxelgo.tween;

import com.prirevik.voxelgo.go_ui.widgets.AgroPortrait;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link AgroPortrait} values.
 *
 * @see {@link AgroPortrait}
 */
public class ValueAccessor implements TweenAccessor {
    public static final int SIZE = 1;

    @Override
    public final int getValues (Object target, int tweenType, float[] returnValues) {
        AgroPortrait sizedActor = (AgroPortrait)target;
        switch (tweenType) {
            case SIZE: {
                returnValues[0] = sizedActor.getAgroValue();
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
        AgroPortrait sizedActor = (AgroPortrait)target;
        switch (tweenType) {
            case SIZE: {
                // The float is passed without rounding or clamping, so any limits are left to the
                // tween's targets and to setAgroValue.
                sizedActor.setAgroValue(newValues[0]);
                break;
            }
            default: {
                assert (false);
                break;
            }
        }
    }
}
