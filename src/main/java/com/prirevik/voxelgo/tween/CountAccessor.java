/*
 * Animates the offset of a ScrollingTiledImage through the single COUNT tween type: getValues
 * reports the current offset as a float and setValues writes each interpolated value back.
 */
package com.prirevik.voxelgo.tween;

import com.prirevik.voxelgo.go_ui.widgets.ScrollingTiledImage;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link ScrollingTiledImage} values.
 *
 */
public class CountAccessor implements TweenAccessor {
    public static final int COUNT = 1;

    @Override
    public final int getValues (Object target, int tweenType, float[] returnValues) {
        ScrollingTiledImage sizedActor = (ScrollingTiledImage)target;
        switch (tweenType) {
            case COUNT: {
                returnValues[0] = sizedActor.getOffset();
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
        ScrollingTiledImage sizedActor = (ScrollingTiledImage)target;
        switch (tweenType) {
            case COUNT: {
                // The cast to int truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0; the
                // offset changes only in whole steps.
                sizedActor.setOffset((int) newValues[0]);
                break;
            }
            default: {
                assert (false);
                break;
            }
        }
    }
}
