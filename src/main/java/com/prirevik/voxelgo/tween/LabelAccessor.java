/*
 * Drives a TextLabel from the tween engine. Two types move integer values through setValue and
 * setMaximum, one moves all four channels of the style's font color, and one moves the alpha of
 * the label's own color. Values are interpolated as floats and truncated to int when written.
 * getValues supplies the start point the engine interpolates from.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.graphics.Color;
import com.prirevik.common.textfield.TextLabel;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link TextLabel} values.
 */
public class LabelAccessor implements TweenAccessor {

    @Override
    public final void setValues (final Object target, final int tweenType, final float[] newValues) {
        TextLabel label = (TextLabel)target;
        switch (tweenType) {
            case LABEL_TWEEN_MINIMUM: {
            	// The cast truncates toward zero, so 9.99 is written as 9; false and 0 are passed
            	// unchanged on every step.
            	label.setValue((int)newValues[0], false, 0);
                return;
            }
            case LABEL_TWEEN_MAXIMUM: {
                label.setMaximum((int)newValues[0], false, 0);
                return;
            }
            case LABEL_COLOR_RGBA: {
            	// The style's fontColor is changed in place, then the same style is handed back
            	// through setStyle so the update goes through the label's setter.
            	label.getStyle().fontColor.set(newValues[0], newValues[1], newValues[2], newValues[3]);
            	label.setStyle(label.getStyle());
                return;
            }
            case LABEL_COLOR_ALPHA: {
            	// This alpha belongs to the label's own color, separate from the font color that
            	// LABEL_COLOR_RGBA changes.
            	label.getColor().a = newValues[0];
            	return;
            }
            default: {
                assert (false);
                return;
            }
        }
    }

    @Override
    public final int getValues (final Object target, final int tweenType, final float[] returnValues) {
        TextLabel label = (TextLabel)target;
        switch (tweenType) {
        	// Both integer types read their start value from getValue.
        	case LABEL_TWEEN_MINIMUM:
            case LABEL_TWEEN_MAXIMUM: {
                returnValues[0] = label.getValue();
                return 1;
            }
            case LABEL_COLOR_RGBA: {
            	Color color = label.getStyle().fontColor;
            	returnValues[0] = color.r;
            	returnValues[1] = color.g;
            	returnValues[2] = color.b;
            	returnValues[3] = color.a;
            	return 4;
            }
            case LABEL_COLOR_ALPHA: {
            	returnValues[0] = label.getColor().a;
            	return 1;
            }
            default: {
                assert (false);
                return -1;
            }
        }
    }

    public static final int LABEL_TWEEN_MINIMUM = 1;
    public static final int LABEL_TWEEN_MAXIMUM = 2;
    public static final int LABEL_COLOR_RGBA = 3;
    public static final int LABEL_COLOR_ALPHA = 4;

}
