/*
 * Lets the tween engine scroll a ScrollPane horizontally by reading and writing its horizontal
 * scroll percent, one float per step.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween for the ScrollPane
 */
public class ScrollPaneAccessor implements TweenAccessor {
	/** The pane's horizontal scroll percent is tweened */
	public static final int SCROLL_PERCENT_X = 1;
	
	@Override
	public final int getValues (Object target, int tweenType, float[] returnValues) {
		ScrollPane image = (ScrollPane)target;
		switch (tweenType) {
			case SCROLL_PERCENT_X: {
				returnValues[0] = image.getScrollPercentX();
				return 1;
			}
			default: {
				assert(false);
				return -1;
			}
		}
	}

	@Override
	public final void setValues (Object target, int tweenType, float[] newValues) {
		ScrollPane image = (ScrollPane)target;
		switch (tweenType) {
			case SCROLL_PERCENT_X: {
				// The percent is a fraction of the scrollable width, 0 at the left edge and 1 at
				// the right, so tweening from 0 to 1 scrolls across the whole content.
				image.setScrollPercentX(newValues[0]);
				break;
			}
			default: {
				assert(false);
			}
		}
	}

}
