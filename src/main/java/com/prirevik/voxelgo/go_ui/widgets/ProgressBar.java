/*
 * Widget group drawing, in order, an optional background, a clipped fill bar, a range fill on top
 * of it and an optional overlay. Progress from 0 to 1 becomes the ClippedFillBar fraction.
 * RangeFill shows a segment set by setRange, and progress can pull that segment's end back.
 * Animated changes run a pooled ProgressAction, which calls setProgressValue each frame and
 * setProgressInstant at the end. At most one animation is held at a time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

/**
 * Bar that fills based on a progress value.
 */
public final class ProgressBar extends WidgetGroup {

    // Params
    private float leftPad = 0.0F, rightPad = 0.0F, topPad = 0.0F, bottomPad = 0.0F;

    // UI
    private DesaturableImage background;
    /**
     * Segment highlight whose range starts empty at 0 to 0, so nothing is drawn until setRange
     * widens it.
     */
    private RangeFill fill;
    private ClippedFillBar bar;
    private DesaturableImage overlay;

    // Animation
    private ProgressAction animation;

    public ProgressBar(Drawable background, Drawable barImage) {
        this(background, barImage, null, false);
    }

    public ProgressBar(Drawable background, Drawable barImage, Drawable overlay, boolean clip) {
        if (background != null) {
            this.background = new DesaturableImage(background);
            addActor(this.background);
        }
        fill = new RangeFill(barImage);
        fill.setRange(0, 0);
        bar = new ClippedFillBar(barImage);
        bar.setRightAligned(false);
        addActor(bar);
        addActor(fill);
        if (overlay != null) {
            this.overlay = new DesaturableImage(overlay);
            addActor(this.overlay);
        }
        setTouchable(Touchable.disabled);
    }

    /**
     * Sets the fill bar progress properly, so that it's consistent with any
     * animations that may be currently going on.
     */
    public void setProgressValue(float targetProgress) {
        // The range end becomes max(start, min(end, progress)). With range 0.2 to 0.6 and progress
        // 0.4 the end drops to 0.4, and a later progress of 0.9 leaves it at 0.4, because only
        // setRange raises the end.
        bar.setFraction(targetProgress);
        fill.setRange(fill.getStart(), Math.max(fill.getStart(), Math.min(fill.getEnd(), targetProgress)));
    }

    /**
     * Use this method to instantly set the progress of the bar.
     */
    public void setProgressInstant(float progress) {
        setProgress(progress, false, 0);
    }

    public void setRange(float start, float end) {
        fill.setRange(start, end);
    }

    /**
     * Sets the progress and corresponding animation of the bar.
     */
    public void setProgress(float progress, boolean animate, float duration) {
        // Progress is clamped to 0..1 before it is used anywhere.
        progress = Math.min(1, Math.max(0, progress));

        // Removing the previous action first stops an older animation from overwriting the new
        // value on later frames.
        if (this.animation != null) {
            removeAction(this.animation);
            this.animation = null;
        }

        if (animate) {
            animation = Actions.action(ProgressAction.class);
            // The new animation starts from the bar's current fraction, so a change made
            // mid-animation continues from where the bar stands.
            animation.setStartValue(bar.getFraction());
            animation.setTarget(progress);
            animation.setDuration(duration);
            animation.setInterpolation(Interpolation.linear);
            addAction(animation);
        } else {
            bar.setFraction(progress);
            fill.setRange(fill.getStart(), Math.max(fill.getStart(), Math.min(fill.getEnd(), progress)));
        }

        invalidate();
    }

    public float getProgress() {
        return bar.getFraction();
    }

    @Override
    public float getPrefWidth() {
        // Minimum, preferred and maximum width all report the current width, so a parent layout
        // keeps whatever width was set directly. Preferred height follows the background, or is 0
        // without one.
        return getWidth();
    }

    @Override
    public float getPrefHeight() {
        return background != null ? background.getPrefHeight() : 0;
    }

    @Override
    public float getMinWidth() {
        return getWidth();
    }

    @Override
    public float getMinHeight() {
        return getHeight();
    }

    @Override
    public float getMaxWidth() {
        return getWidth();
    }

    @Override
    public float getMaxHeight() {
        return getHeight();
    }

    /**
     * The horizontal inset is split evenly, so 20 gives 10 on each side. Top and bottom padding
     * are reset to 0.
     */
    public void setInsets(float hInsets, float vInsets) {
        this.leftPad = hInsets / 2;
        this.rightPad = hInsets / 2;
        this.topPad = 0;
        this.bottomPad = 0;
    }

    public void setBarColor(String colorName) {
        if (this.bar != null) {
            this.bar.setColor(Colors.get(colorName));
        }
    }

    public void setFillColor(String colorName) {
        if (this.fill != null) {
            this.fill.setColor(Colors.get(colorName));
        }
    }

    @Override
    public void layout() {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
        }
        if (overlay != null) {
            overlay.setBounds(0, 0, getWidth(), getHeight());
        }
        // Bar and range fill share the same inset rectangle, so their fractions map onto the same
        // span. For example, width 200 with 10 on each side gives x 10 to 190.
        bar.setBounds(0 + leftPad, 0 + bottomPad, getWidth() - rightPad - leftPad, getHeight() - topPad - bottomPad);
        fill.setBounds(0 + leftPad, 0 + bottomPad, getWidth() - rightPad - leftPad, getHeight() - topPad - bottomPad);
    }
}
